/*
 * Sends a GET to a custom URL in the background. It builds request parameters from the background
 * settings and the URL, wraps them in a server message and launches the send on the tracker's
 * sending queue.
 */
package com.braviria.internal

import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CustomUrlSendJob(
    private val holder: AssetAdsSource,
    private val url: String,
    private val enabled: Boolean,
    private val limit: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val delegate = holder.eventTracker
        // A malformed url throws here, and nothing is queued.
        val requestUrl = URL(url)
        val request = RequestParams().apply {
            CustomUrlConfigurer(
                BackgroundUrlRequestSettings(enabled, limit, delegate),
                requestUrl
            ).invoke(this)
        }
        val sender = delegate.sendingQueue
        // launch returns without waiting, so this job ends before the message is sent.
        sender.launch(block = MessageSendJob(sender, ServerMessage(request)))
    }
}
