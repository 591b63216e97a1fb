package com.braviria.internal

import android.os.Handler
import android.os.Looper
import java.util.WeakHashMap
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The SDK definitions no other module lists: the ads scope and the ad page's pieces.
 */
internal val koinModule = module {
    single(definition = AdsCenterScopeDefinition)
    factory(definition = AndroidEnvBridgeFactory)
    factory(definition = AdWebChromeClientFactoryDefinition)
    factory(definition = AssetWebViewClientFactory)
    factory(DiQualifiers.ADS_QUALIFIER, definition = PlayerBridgesFactory)
    factory(definition = BannerViewModelDefinition)
    factory(definition = PlayerViewModelDefinition)
    factory { ViewVisibilityTracker(androidContext(), WeakHashMap(), Handler(Looper.getMainLooper())) }
}
