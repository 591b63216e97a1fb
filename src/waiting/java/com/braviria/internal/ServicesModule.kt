package com.braviria.internal

import android.content.res.AssetManager
import androidx.webkit.WebViewAssetLoader
import io.ktor.client.HttpClient
import org.koin.core.module.Module
import org.koin.dsl.bind

internal object ServicesModule : Function1<Module, Unit> {
    override operator fun invoke(module: Module) {
        module.factory<AssetManager> { AssetManagerFactory.getAssetManager(get()) }
        module.factory<WebViewAssetLoader>(qualifier = AdsWebFileLoaderDi.qualifier) { WebViewAssetLoaderFactory.getLoader(context = get()) }
        module.factory<FileDownloader> { FileDownloader(get()) }
        module.factory<AdsManager> { AdsManager(get(), get(), get(), get()) }
        // bind also registers this factory under AdsSource, so both types resolve to a new
        // instance.
        module.factory<AssetAdsSource> { AssetAdsSource(get(), get(), get(), get(), get()) } bind AdsSource::class
        // HttpClient and ApiService are singletons; every other entry builds a new instance per
        // lookup.
        module.single<HttpClient> { HttpClient { } }
        module.single<ApiService> { ApiService(get()) }
    }
}
