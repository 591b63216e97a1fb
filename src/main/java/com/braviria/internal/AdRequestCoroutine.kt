/*
 * Loads one ad of the given type on the compute dispatcher and reports the outcome through a
 * callback that receives either the ad or an error, never both.
 */
package com.braviria.internal

import com.braviria.ads.AdRequest
import com.braviria.ads.AptError

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class AdRequestCoroutine(
    private val sdk: AdsCenterScope,
    private val adType: AdType,
    private val request: AdRequest?,
    private val callback: AdLoadResultHandler,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val manager = sdk.repository
            val ad = withContext(MainThread.compute) {
                AdLoadCoroutine(
                    request = request,
                    adType = adType,
                    controller = manager
                )()
            }

            callback.invoke(ad, null)
        } catch (e: Exception) {
            ErrorReporter.ADS.log(e, AdLoadErrorMessage)
            callback.invoke(
                null,
                when {
                    e is AptError -> e
                    e.cause is AptError -> e.cause as AptError
                    else -> AdLoadException(e.message, e)
                }
            )
        }
    }
}
