/*
 * Flushes the repository's sending queue; any Exception is logged with
 * UnconsumedAdsDeleteFailedLog, not thrown.
 */
package com.braviria.internal

internal class UnconsumedAdsCoroutine(private val adsController: AdsCenterScope) {

	suspend fun load() {
		try {
			adsController.repository.flushSendingQueue()
		} catch (e: Exception) {
			ErrorReporter.ADS.log(e, UnconsumedAdsDeleteFailedLog)
		}
	}
}
