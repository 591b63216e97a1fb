package com.braviria.internal

import java.io.File
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.module

/**
 * Qualifiers of the keyed bindings, and the module that registers those bindings.
 */
internal object DependencyKeys {
    /** The app key given to initialize (registered by [StringModuleDefinition]). */
    val appKeyQualifier = StringQualifier("appKey")

    /** The directory holding each ad's files (ads/<idBid>/); the same key as defaultAdsDir. */
    val ADS_DIR = StorageModule.defaultAdsDirQualifier

    /** The app's default preferences, where the consent keys (IAB) are kept. */
    val LAZY_DEPENDENCY = StringQualifier("defaultSharedPrefs")

    /** The page bridges an ad's WebView gets. */
    val bannerAdInjectionsQualifier = StringQualifier("bannerAdInjections")

    val module = module {
        // The ads directory the ad cache writes to (as AdsManager.adsDir), where the pages are served from.
        factory<File>(ADS_DIR, definition = AdsCacheDirFactory)
        factory(LAZY_DEPENDENCY, definition = DefaultPrefsLazyFactory)
        factory(bannerAdInjectionsQualifier, definition = BannerAdBridgesFactory)
    }
}
