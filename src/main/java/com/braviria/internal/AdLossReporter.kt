package com.braviria.internal

import java.net.URL
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Reports an ad loss: tracks an `ad_loss` event and sends the loss URLs of the [lossUrls].
 */
internal class AdLossReporter(
    private val service: AdsManager,
    private val bidId: String,
    private val serverPayload: JSONObject?,
    private val lossUrls: List<LossUrl>,
    private val lossReason: LossReason,
) {
    /**
     * Tracks the ad loss event, prepares [ServerMessage]s and sends them.
     */
    fun report() {
        // The event carries the bid id, plus the server payload as a map only when it is present.
        service.eventTracker.track(AnalyticsEvent("ad_loss",
            mutableMapOf<String, Any>("idBid" to bidId).apply {
                if (serverPayload != null) {
                    put("serverPayload", AndroidUtils.jsonToMap(serverPayload))
                }
            }
        ))

        // Each loss URL gets the loss reason filled in before it is sent.
        lossUrls.forEach { lossUrl ->
            val url = URL(lossUrl.uri.toString().replace("[LOSS_REASON]", lossReason.code.toString()))

            // Each URL gets fresh params. Any status is accepted unless the bid requires 2xx, and
            // attempts follow the bid's maxRetries.
            val params = RequestParams()
            CustomUrlConfigurer({
                acceptsAnyStatusCode = !lossUrl.acceptOnly2xx
                maxAttempts = lossUrl.maxRetries
            }, url).invoke(params)
            val message = ServerMessage(params)

            val sender = service.sendingQueue
            // Each message is sent in its own job, and report returns without waiting for them.
            sender.launch(block = MessageSendJob(sender, message))
        }
    }
}
