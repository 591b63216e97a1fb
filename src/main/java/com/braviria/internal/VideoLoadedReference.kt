/*
 * Points a VideoPlaybackFragment's video view at a loaded file after resetting its playback state;
 * failures are logged and sent to the fragment's view model.
 */
package com.braviria.internal

import java.io.File

internal class VideoLoadedReference(private val fragment: AdsFragment) : (File) -> Unit {
    override fun invoke(file: File) {
        try {
            // A fragment of any other type makes this cast throw, which lands in the error path
            // below.
            with(fragment as VideoPlaybackFragment) {
                mediaPlayer = null
                duration = -1
                seekPosition = -1
                durationPending.set(true)
                videoView.setVideoPath(file.canonicalPath)
            }
        } catch (e: Exception) {
            val message = "System couldn't show the content, cause: ${e.message ?: e}"
            val wrapped = SdkException(message, e)
            ErrorReporter.ADS.log(wrapped) { message }
            fragment.viewModel.emit(NativeErrorEvent(wrapped, BitFlag.BIT_4))
        }
    }
}
