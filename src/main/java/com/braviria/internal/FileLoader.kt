package com.braviria.internal

import android.net.Uri
import io.ktor.client.utils.unwrapCancellationException
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.withContext

/**
 * Takes a File URL to be converted to a File instance and emit
 * it to live data. If it cannot be converted, an event is emitted.
 */
internal class FileLoader(private val session: PlayerViewModel, private val url: String) {

    /**
     * Loads the file and posts it to the live data.
     */
    suspend fun load() {
        try {
            // The lookup runs on the IO dispatcher. postValue can then be called from any
            // thread. The page names a file of the ad's cache list, stored in <adsDir>/<bidId>/.
            val file: File = withContext(MainThread.dispatcherIO) {
                File(File(session.defaultAdsDir, session.bidId), url).takeIf { it.isFile }
                    ?: throw FileNotFoundException("There is no file: $url")
            }
            session.mutableVideoFile.postValue(file)
        } catch (e: Exception) {
            // The URL is percent-encoded so it can be logged as a single token.
            val errorMessage = "Couldn't load file: ${Uri.encode(url)}"
            // Cancellation wrappers are unwrapped so the report shows the underlying cause.
            val exception = LoadUrlException(errorMessage, e.unwrapCancellationException())
            LogModule.ADS.report(exception, FileLoadErrorMessage(errorMessage))

            // BIT_4 marks file-load failures, the only errors ErrorEventFilter lets through.
            session.emit(NativeErrorEvent(exception, BitFlag.BIT_4))
        }
    }
}
