/*
 * Turns analytics events into server messages and hands them to the sending queue, and turns
 * delivery failures back into error events when remote config enables them. track builds request
 * params through a chain of builders for the "event" action, then launches the send job so sending
 * happens asynchronously. reportFailure logs the failure and, depending on the message type, may
 * call track again with an error event.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class EventTracker(
    val config: ConfigResolver,
    val sendingQueue: EventSender,
) : CoroutineScope {
    override val coroutineContext = SupervisorJob() + CoroutineName("EventTracker") + MainThread.io

    fun track(event: AnalyticsEvent) {
        ErrorReporter.EVENT.log(EventTrackingLog(event))

        // The builder chain fills requestParams before it is wrapped in the message, so it must
        // run first.
        val requestParams = RequestParams()
        ActionRequestBuilder(
            EventRequestBuilder(EventConfigApplier(this), event),
            "event",
        ).invoke(requestParams)
        val message = ServerMessage(requestParams)
        // Launched in sendingQueue's scope, not this tracker's, so the send follows that queue's
        // lifecycle.
        sendingQueue.launch {
            MessageSendJob(sendingQueue, message)(this)
        }
    }

    fun reportFailure(message: ServerMessage, error: ApiException) {
        ErrorReporter.EVENT.log(TrackedNetworkErrorMessage(message, error))
        // First message type is a server call, second one a URL open
        when (message.type.ordinal) {
            0 -> {
                val path = message.path
                // An event is sent only when the flag is explicitly true and the path is
                // non-empty; a null remote config or flag counts as disabled.
                if (config.remoteConfig?.serverCallErrorEnabled?.value == true && !path.isNullOrEmpty()) {
                    track(AnalyticsEvent(
                        name = "error_server_call",
                        params = mapOf(
                            "url" to path,
                            "errorCode" to error.code,
                            "errorReason" to (error.message ?: "Unknown")
                        )
                    ))
                }
            }
            1 -> {
                val url = message.url
                if (config.remoteConfig?.urlOpenErrorEnabled?.value == true && url != null) {
                    track(AnalyticsEvent(
                        name = "error_url_open",
                        params = mapOf(
                            "url" to url.toString(),
                            "errorCode" to error.code,
                            "errorReason" to (error.message ?: "Unknown")
                        )
                    ))
                }
            }
        }
    }
}
