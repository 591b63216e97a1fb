package com.braviria.internal

import com.braviria.ads.AptError
import kotlinx.coroutines.launch

/**
 * Analytics of one full-screen show, as AdResultReceiver reports it: `ad_view` with the start
 * signal file, `error_ad_display` after display, `error_ad_view` before it. Each runs in the ads
 * scope, so the receiver's thread is not held up.
 */
internal class AdTracker(private val controller: AdController) {

    fun notifyShown(ad: AdInfo, extras: AdExtras) {
        val scope = controller.scopeLazy.value
        scope.launch { loadDataCoroutine(scope, ad, extras) }
    }

    fun notifyDisplayError(ad: AdInfo, error: AptError, extras: AdExtras) {
        val scope = controller.scopeLazy.value
        scope.launch { reportAdDisplayError(error, ad, scope, extras) }
    }

    fun notifyLaunchError(ad: AdInfo, error: AptError, extras: AdExtras) {
        val scope = controller.scopeLazy.value
        scope.launch { ErrorAdViewReporter(ad, error, extras, scope.repository).report() }
    }
}
