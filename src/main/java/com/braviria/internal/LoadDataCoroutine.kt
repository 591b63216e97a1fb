/*
 * Runs the ad start signal task on the MainThread dispatcher, with the service's repository as
 * event tracker. Exceptions go to the ads error channel instead of propagating.
 */
package com.braviria.internal

import kotlinx.coroutines.withContext

internal suspend fun loadDataCoroutine(service: AdsCenterScope, info: AdInfo, container: AdExtras) {
    try {
        // The repository is read inside the try, so a failure here is also reported.
        val repository = service.repository

        withContext(
            MainThread.computeLazy.value
        ) { AdStartSignalTask(adData = info, bidDetails = container, eventTracker = repository).run() }
    } catch (exc: Exception) {
        ErrorReporter.ADS.report(exc, AdStartErrorMessage)
    }
}
