package com.braviria.internal

import com.braviria.BraviriaParams
import org.koin.core.module.Module

/**
 * Koin module for initializing BraviriaParams.
 *
 * @param params The SDK parameters
 */
internal class ParamsModule(
    private val params: BraviriaParams,
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        // Koin single registers one shared instance, so every lookup of BraviriaParams gets these
        // params.
        module.single<BraviriaParams>(definition = ParamsProvider(params))
    }
}
