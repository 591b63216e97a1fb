package com.braviria.internal

import android.content.res.AssetManager
import java.io.File
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdsServiceFactory : (Scope, ParametersHolder) -> AssetAdsSource {
    /**
     * The directory is looked up each time the supplier is called, not when the service is built.
     */
    private fun Scope.getAdsDir() : FileSupplier {
        return FileSupplier {
            get<File>(DependencyKeys.ADS_DIR)
        }
    }
    private fun Scope.createService(): AssetAdsSource {
        val adsDir = getAdsDir()
        return AssetAdsSource(
            fileProvider = adsDir,
            eventTracker = get(),
            assetManager = get<AssetManager>(),
            fileDownloader = get(),
        )
    }

    override fun invoke(scope: Scope, parameters: ParametersHolder): AssetAdsSource {
        // The parameters are ignored; every dependency comes from the scope.
        return scope.createService()
    }
}
