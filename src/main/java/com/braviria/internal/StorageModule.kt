/*
 * Holds the Koin string qualifiers that tell storage bindings apart, such as the shared
 * preferences and the directories, together with the preferences file name. It also exposes
 * CoreModule as this object's Module.
 */
package com.braviria.internal

import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

internal object StorageModule {
    val commonSharedPrefsQualifier = StringQualifier("commonSharedPrefs")
    val defaultAdsDirQualifier = StringQualifier("defaultAdsDir")
    val aptSharedPrefsQualifier = StringQualifier("aptSharedPrefs")
    val commonCacheDirQualifier = StringQualifier("commonCacheDir")
    val lazyQualifier = StringQualifier("lazy")

    /** The SDK's own preferences file (the one AppSharedPreferencesFactory opens). */
    const val commonSharedPreferencesName = "braviria"

    val module: Module = CoreModule
}
