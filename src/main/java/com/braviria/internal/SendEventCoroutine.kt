/*
 * Reports an ad display error. It puts the ad's server payload into the given extras, or into new
 * extras when none are given, then runs the error reporter on the MainThread dispatcher. Failures
 * are logged, not thrown.
 */
package com.braviria.internal

import com.braviria.ads.AptError

import kotlinx.coroutines.withContext

internal suspend fun reportAdDisplayError(
    error: AptError,
    ad: AdInfo,
    service: AdsCenterScope,
    data: AdExtras?
) {
    try {
        val serverPayload = ad.serverPayload
        // With null data, the new extras hold only the server payload.
        val details = if (data != null) {
            data.copy(serverPayload = serverPayload)
        } else {
            AdExtras(serverPayload = serverPayload)
        }
        val repo = service.repository
        withContext(MainThread.computeLazy.value) { ErrorAdDisplayReporter(repo, ad.idBid, error, details)() }
    } catch (e: Exception) {
        ErrorReporter.ADS.report(e, NotifyAdDisplayErrorMessage)
    }
}
