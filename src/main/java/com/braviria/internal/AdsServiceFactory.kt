/*
 * Koin factory that builds an AssetAdsSource from the scope. The default ads directory is wrapped
 * in a Provider, so its File is resolved only when it is read, while the other dependencies are
 * resolved at once.
 */
package com.braviria.internal

import android.content.res.AssetManager
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsServiceFactory : (Scope, ParametersHolder) -> AssetAdsSource {
    private fun Scope.getAdsDir() : Provider<File> {
        return Provider {
            get<File>(StorageModule.defaultAdsDirQualifier)
        }
    }
    private fun Scope.createService(): AssetAdsSource {
        val adsDir = getAdsDir()
        return AssetAdsSource(
            defaultAdsDir = adsDir,
            eventTracker = get(),
            assetManager = get<AssetManager>(),
            fileLoader = get(),
        )
    }

    /**
     * The parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AssetAdsSource {
        return scope.createService()
    }
}
