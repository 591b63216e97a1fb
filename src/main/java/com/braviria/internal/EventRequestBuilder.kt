/*
 * Runs the caller's setup block, then adds the event's name, timestamp and id to the POST
 * parameters.
 */
package com.braviria.internal

internal class EventRequestBuilder(
    private val block: RequestParams.() -> Unit,
    private val event: AnalyticsEvent
) : (RequestParams) -> Unit {

    override fun invoke(requestParams: RequestParams) {
        block(requestParams)
        requestParams.postParams.put("name", event.name)
        requestParams.postParams.put("tsMs", event.timeMillis)
        requestParams.postParams.put("idEvent", event.id)

        val params = event.params
        // The params key is left out entirely when the event has null or empty params.
        if (!params.isNullOrEmpty()) {
            requestParams.postParams.put("params", event.params)
        }
    }
}
