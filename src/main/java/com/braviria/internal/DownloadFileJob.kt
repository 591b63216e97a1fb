/*
 * Downloads the current ad's video file on the background dispatcher and posts it to the view
 * model's LiveData. On any failure, it logs a LoadUrlException and emits a native error event
 * instead.
 */
package com.braviria.internal

import io.ktor.client.utils.unwrapCancellationException
import kotlinx.coroutines.withContext

internal class DownloadFileJob(private val viewModel: PlayerViewModel, private val url: String) {
    suspend operator fun invoke() {
        try {
            // If the view model or repository is another type, the cast throws, and that is
            // handled by the same catch block.
            val viewModel = (viewModel as AdViewModel)
            val source = viewModel.useCase.repository as AssetAdsSource
            val adId = viewModel.bidId
            val file = withContext(MainThread.backgroundDispatcher) {
                url.downloadFile(adId, source)
            }
            this.viewModel.mutableVideoFile.postValue(file)
        } catch (e: Exception) {
            val message = "Couldn't load Url: $url"
            val error = LoadUrlException(
                message,
                e.unwrapCancellationException()
            )
            LogCategory.ADS.reportError(error, { message })
            viewModel.emit(NativeErrorEvent(error, BitFlag.BIT_4))
        }
    }
}
