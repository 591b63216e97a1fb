package com.braviria.internal

import com.braviria.BraviriaConfig
import org.koin.core.module.Module

/**
 * Koin module declaration registering the app's [BraviriaConfig] as one shared instance.
 */
internal class ConfigModuleDefinition(
    private val config: BraviriaConfig,
) : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<BraviriaConfig>(definition = ConfigSingleDefinition(config))
    }
}
