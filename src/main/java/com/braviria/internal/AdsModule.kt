/*
 * Exposes DataModule as this object's Koin Module.
 */
package com.braviria.internal

import org.koin.core.module.Module
import org.koin.dsl.module

internal object AdsModule {
    val module: Module = DataModule
}
