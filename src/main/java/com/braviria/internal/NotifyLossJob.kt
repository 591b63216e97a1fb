/*
 * Coroutine job that reports a lost ad for one bid, with its reason, loss URLs and optional
 * payload, through the owning scope's repository.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Runs [AdLossReporter] on the compute dispatcher and logs any failure.
 */
internal class NotifyLossJob(
    private val owner: AdsCenterScope,
    private val reason: LossReason,
    private val bidId: String,
    private val lossUrls: List<LossUrl>,
    private val payload: JSONObject?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The repository is read inside the try, so a failure reading it is logged as well.
            val adsManager = owner.repository
            withContext(MainThread.computeLazy.value) {
                AdLossReporter(adsManager, bidId, payload, lossUrls, reason).report()
            }
        } catch (throwable: Exception) {
            ErrorReporter.ADS.log(throwable, NotifyLossFailedMessage)
        }
    }
}
