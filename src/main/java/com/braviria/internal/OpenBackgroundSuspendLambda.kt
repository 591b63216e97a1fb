/*
 * Opens a URL in the background for an ad view model by running a CustomUrlSendJob on the
 * background dispatcher. Any exception, including a repository that is not an AssetAdsSource, is
 * wrapped in an SdkException that carries the encoded URL. The error is logged and emitted to the
 * view model as a default-kind native error.
 */
package com.braviria.internal

import android.net.Uri
import io.ktor.client.utils.unwrapCancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class OpenBackgroundSuspendLambda(
    private val viewModel: AdViewModel,
    private val url: String,
    private val allowCache: Boolean,
    private val retryCount: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val opener = viewModel.useCase.repository as AssetAdsSource
            withContext(
                MainThread.background,
                CustomUrlSendJob(opener, url, allowCache, retryCount)
            )
        } catch (e: Exception) {
            val message = "Couldn't openBackground: " + Uri.encode(url)
            val error = SdkException(message, e.unwrapCancellationException())
            ErrorReporter.ADS.log(error, OpenBackgroundFailureMessage(message))
            viewModel.emit(NativeErrorEvent(error, ErrorKind.DEFAULT))
        }
    }
}
