package com.braviria.internal

import com.braviria.ads.AdRequest
import com.braviria.ads.AptError

import kotlinx.coroutines.withContext

internal class AdRequestCoroutine(
    private val sdk: AdsCenterScope,
    private val adapter: AdType,
    private val request: AdRequest,
    private val callback: AdLoadResultHandler,
) {
    /**
     * The callback gets either the ad or an error, never both.
     */
    suspend operator fun invoke() {
        try {
            val manager = sdk.repository
            val ad = withContext(MainThread.compute) {
                AdLoadCoroutine(
                    request = request,
                    adapter = adapter,
                    manager = manager
                ).run()
            }

            callback.invoke(ad, null)
        } catch (e: Exception) {
            // Errors are logged and passed to the callback, not rethrown.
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
