/*
 * A Koin factory that builds a WebViewAssetLoader serving a single bid's files from the ads
 * directory in internal storage.
 */
package com.braviria.internal

import android.content.Context
import androidx.webkit.WebViewAssetLoader
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WebViewAssetLoaderFactory :
    Function2<Scope, ParametersHolder, WebViewAssetLoader> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WebViewAssetLoader {
        // The first parameter must be the bid id string; it names the bid's subdirectory.
        val (bid: String) = parametersHolder

        val context: Context = scope.get()
        val adsDir: File = scope.get(qualifier = StorageModule.defaultAdsDirQualifier)
        val bidDir = File(adsDir, bid)

        // addPathHandler needs a path ending in a separator. For example, an ads dir /a/ads and
        // bid b1 give /a/ads/b1/.
        return WebViewAssetLoader.Builder().addPathHandler(
            bidDir.canonicalPath + File.separator,
            WebViewAssetLoader.InternalStoragePathHandler(context, bidDir)
        ).build()
    }
}
