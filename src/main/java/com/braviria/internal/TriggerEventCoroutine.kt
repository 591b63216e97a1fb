/*
 * Runs an event-tracking job for a view model's event on the compute dispatcher and turns any
 * failure into a logged error plus a TRIGGER_EVENT error event on the view model.
 */
package com.braviria.internal

import io.ktor.client.utils.unwrapCancellationException

import kotlinx.coroutines.withContext

internal class TriggerEventCoroutine(
    private val viewModel: AdViewModel,
    private val event: AnalyticsEvent,
) {
    suspend operator fun invoke() {
        try {
            val manager = viewModel.useCase.repository
            withContext(MainThread.compute) {
                EventTrackingJob(
                    source = manager as AssetAdsSource,
                    event = event
                ).run()
            }
        } catch (e: Exception) {
            val message = "Couldn't triggerEvent: $event"
            val ex = TriggerEventException(message, e.unwrapCancellationException())
            ErrorReporter.ADS.log(ex, TriggerEventErrorMessage(message))
            viewModel.emit(NativeErrorEvent(ex, ErrorKind.TRIGGER_EVENT))
        }

    }
}
