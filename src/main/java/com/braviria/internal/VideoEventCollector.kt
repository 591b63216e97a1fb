package com.braviria.internal

import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.flow.FlowCollector

/**
 * Carries out the page's APTVideoAndroid commands on the fragment's player. Runs on the main
 * thread; what the player does comes back to the page through the fragment's hooks, or, for
 * start, stop and background colour, through the NATIVE events emitted here.
 */
internal class VideoEventCollector(private val player: AdsFragment) : FlowCollector<Event> {
    override suspend fun emit(value: Event) {
        val videoView = player.videoView
        when (value) {
            is ShowVideoEvent -> (player.videoViewGroup ?: videoView).visibility = View.VISIBLE
            is HideEvent -> (player.videoViewGroup ?: videoView).visibility = View.GONE
            // play starts from the beginning; resume goes on only from a paused position.
            is PlayVideoEvent -> {
                videoView.seekTo(0)
                videoView.start()
                player.viewModel.emit(NativeStartEvent(false, 0))
            }
            is ResumeVideoEvent -> if (player.canResume()) {
                videoView.start()
                player.viewModel.emit(NativeStartEvent(true, videoView.currentPosition))
            }
            is PauseVideoEvent -> {
                videoView.pause()
                player.viewModel.emit(NativeStopEvent(true, videoView.currentPosition))
            }
            // Volume changes report mute, unmute and volumeChange through the fragment's hooks.
            is NativeMuteEvent -> player.setVolume(0)
            is NativeUnmuteEvent -> player.setVolume(player.lastVolume)
            is VolumeEvent -> player.setVolume(value.volume)
            is LoopEvent -> {
                player.looping = value.loop
                player.mediaPlayer?.isLooping = value.loop
            }
            // Size and position change the layout; the fragment reports the new layout.
            is VideoSizeEvent -> videoView.layoutParams = videoView.layoutParams.apply {
                value.width?.let { width = it; player.viewModel.width = it }
                value.height?.let { height = it; player.viewModel.height = it }
            }
            is VideoPositionEvent -> videoView.layoutParams = videoView.layoutParams.apply {
                (this as? ViewGroup.MarginLayoutParams)?.let { margins ->
                    value.top?.let { margins.topMargin = it; player.viewModel.top = it }
                    value.left?.let { margins.leftMargin = it; player.viewModel.left = it }
                }
            }
            is BackgroundColorEvent -> {
                (player.videoViewGroup ?: videoView).setBackgroundColor(value.code)
                player.viewModel.backgroundColor = value.code
                player.viewModel.emit(BackgroundColorEvent(EventSource.NATIVE, value.code))
            }
        }
    }
}
