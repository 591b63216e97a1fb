/*
 * Builds the WebView client that serves an ad's files from a WebViewAssetLoader. The domain string
 * comes in as the first parameter and is passed on to pick the loader.
 */
package com.braviria.internal

import androidx.webkit.WebViewAssetLoader

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetWebViewClientFactory : Function2<Scope, ParametersHolder, AssetWebViewClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): AssetWebViewClient {
        // The first parameter is the domain; a missing or non-String value fails here, before any
        // loader is resolved.
        val domain = params.elementAt(0, ScopeClassResolver.resolveKClass(scope, "\$this\$factory", params, "<name for destructuring parameter 0>", String::class.java)) as String
        // The loader is resolved under its own qualifier, with the domain passed as its parameter.
        val loader = scope.get<WebViewAssetLoader>(AdsWebFileLoaderDi.qualifier, ParametersFactory(domain))
        return AssetWebViewClient(loader)
    }
}
