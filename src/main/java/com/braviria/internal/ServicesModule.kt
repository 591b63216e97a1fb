package com.braviria.internal

import android.content.res.AssetManager
import androidx.webkit.WebViewAssetLoader
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind

internal object ServicesModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        module.factory<AssetManager>(definition = AssetManagerFactory)
        module.factory<WebViewAssetLoader>(qualifier = AdsWebFileLoaderDi.qualifier, definition = WebViewAssetLoaderFactory)
        module.factory<FileDownloader>(definition = FileDownloaderFactory)
        // One AdsManager, since ad loads wait on its prefetch and flush jobs.
        module.single<AdsManager>(definition = AdsManagerDefinition.instance)
        // bind also registers this factory under AdMarker, so both types resolve to a new
        // instance.
        module.factory<AssetAdsSource>(definition = AdsServiceFactory) bind AdMarker::class
        // HttpClient and ApiService are singletons; every other entry builds a new instance per
        // lookup.
        module.single<HttpClient>(definition = HttpClientDefinition)
        module.single<AdRequestSender>(definition = AdRequestSenderDefinition)
    }
}
