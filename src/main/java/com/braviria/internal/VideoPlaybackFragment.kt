/*
 * Plays video in a VideoView and reports player events to subclasses through open hooks. When the
 * video is prepared, the fragment applies the stored looping, volume and seek position and keeps
 * the MediaPlayer. It then starts one background task that every 100 ms copies the playback
 * position into seekPosition and posts onPositionChanged to the main thread. Completion and view
 * destruction shut down that task and release the player, and a later prepare starts polling on a
 * new executor. Volume changes keep track of the mute state and of the last audible level.
 */
package com.braviria.internal

import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.braviria.R
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal open class VideoPlaybackFragment : Fragment {

    /**
     * This is the single-thread scheduler for position polling. startProgressUpdates replaces it
     * when completion has shut it down.
     */
    private var progressExecutor: ScheduledExecutorService =
        Executors.newScheduledThreadPool(1)

    /**
     * Stops a second polling task from being scheduled. Only onCompletion resets it to false.
     */
    private val progressStarted = AtomicBoolean(false)

    /**
     * The polling thread reads this. It is null before prepare and after completion or release.
     */
    @Volatile
    internal var mediaPlayer: MediaPlayer? = null

    /**
     * When this is true at prepare time, onPrepared clears it, stores the duration and calls
     * onDurationKnown once.
     */
    val durationPending = AtomicBoolean(false)

    /**
     * Looked up in onViewCreated, and null if the layout has no video_view_group.
     */
    internal var videoViewGroup: ViewGroup? = null

    internal lateinit var videoView: VideoView

    /**
     * Takes effect only at the next prepare.
     */
    var looping: Boolean = false
    /**
     * Changes only through setVolume.
     */
    var muted: Boolean = false
        private set
    /**
     * A percentage where 100 is full volume. It is scaled by 0.01, so 50 becomes 0.5f on each
     * channel.
     */
    private var volume: Int = 100
    /**
     * Holds the last audible level before muting, or the level used to unmute.
     */
    var lastVolume: Int = 100
        private set

    /**
     * Stays -1 until onPrepared fills it in for a pending request.
     */
    @Volatile
    var duration: Int = -1
        internal set

    /**
     * The position in milliseconds, refreshed by polling. The next prepare seeks to it only when
     * it is above 0, so -1 and 0 start from the beginning.
     */
    @Volatile
    var seekPosition: Int = -1
        internal set

    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private fun startProgressUpdates() {
        // Only the first call after a reset schedules a task. Later calls return at once.
        if (!progressStarted.compareAndSet(false, true)) return
        // A completed video stopped the previous executor; polling resumes on a new one.
        if (progressExecutor.isShutdown) progressExecutor = Executors.newScheduledThreadPool(1)

        // Runs at once, with 100 ms between the end of one run and the start of the next.
        progressExecutor.scheduleWithFixedDelay(
            {
                // Once the fragment is detached, the task shuts down its own executor instead of
                // reading the view.
                if (isDetached && !progressExecutor.isShutdown) {
                    // shut down safely
                    try {
                        progressExecutor.shutdownNow()
                    } catch (e: Exception) {
                        ErrorReporter.ADS.logError(e) { "Progress error" }
                    }
                } else {
                    syncPosition()
                }
            },
            0,
            progressIntervalMs,
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Returning false leaves the error to VideoView's own handling.
     */
    protected open fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean = false

    protected open fun onDurationKnown(){}
    protected open fun onMuted(){}
    protected open fun onUnmuted(){}
    protected open fun onVolumeChanged(oldVolume: Int, newVolume: Int){}
    protected open fun onSizeChanged(view: View, newSize: ViewSizeChanges){}
    protected open fun onPositionChanged(newPosition: Int){}
    protected open fun onPlayerReleased(){}
    protected val progressIntervalMs: Long = 100

    private fun onPrepared(mediaPlayer: MediaPlayer){
        // Releases any player kept from an earlier prepare before taking this one, so at most one
        // is held.
        releasePlayer()
        try {
            mediaPlayer.run {
                isLooping = looping
                setVolume(volume * 0.01f, volume * 0.01f)
                if (seekPosition > 0) {
                    // SEEK_CLOSEST needs API 26. Older versions use seekTo(int), which may land on
                    // a nearby sync frame.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        seekTo(seekPosition.toLong(), MediaPlayer.SEEK_CLOSEST)
                    } else {
                        seekTo(seekPosition)
                    }
                }
            }
        } catch (e: Exception){
            ErrorReporter.ADS.logError(e) { "VideoView OnPreparedListener exception" }
        }
        // Stored even when applying the settings failed, so polling and later volume changes still
        // reach it.
        this.mediaPlayer = mediaPlayer

        startProgressUpdates()

        // Deliver a pending duration request
        if (durationPending.compareAndSet(true, false)) {
            duration = mediaPlayer.duration
            onDurationKnown()
        }
    }

    /**
     * Runs on the polling thread and posts the callback to the main thread through the view. If
     * the view is gone, requireView throws, and the error is logged by the catch below.
     */
    private fun syncPosition() {
        try {
            mediaPlayer ?: return
            if (!videoView.isPlaying) return
            val pos: Int = videoView.currentPosition
            // Negative positions are skipped.
            if (pos >= 0) {
                seekPosition = pos
                requireView().post {
                    onPositionChanged(pos)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.ADS.logError(e) { "VideoView progress updater failed" }
        }
    }

    private fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ){
        onSizeChanged(view, ViewSizeChanges(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom))

    }

    /**
     * When the completed player is the one held, the reference is cleared first, so releasePlayer
     * finds nothing to release for it.
     */
    private fun onCompletion(mp: MediaPlayer){
        if (mediaPlayer === mp) {
            mediaPlayer = null
        }
        try {
            // A later prepare starts polling again on a new executor.
            progressExecutor.shutdownNow()
            // Lets the next prepare schedule polling again.
            progressStarted.set(false)
        } catch (e: Exception) {
            ErrorReporter.ADS.logError(e) { "Progress error" }
        }
        releasePlayer()
        onPlayerReleased()
    }

    /**
     * The finally clears the reference even when release throws something that is not an
     * Exception.
     */
    private fun releasePlayer(){
        try {
            try {
                mediaPlayer?.release()
            } catch (e: Exception) {
                ErrorReporter.ADS.logError(e){ "Error releasing player" }
            }
        } finally {
            mediaPlayer = null
        }
    }

    /**
     * True when playback is stopped with a saved position strictly between 1 and the duration, for
     * example position 5000 of 30000 ms. While duration is -1, it is always false.
     */
    fun canResume(): Boolean {
        val stopped = !videoView.isPlaying
        val hasTail: Boolean = duration.let {
            seekPosition > 1 && seekPosition < it
        }
        return stopped && hasTail
    }

    /**
     * Stores the level first so that a later prepare uses it, and the finally runs the hooks even
     * if the player throws. Muting records the old level only if it was audible: setting 70 then 0
     * leaves lastVolume at 70. Unmuting sets lastVolume to the new level. onVolumeChanged runs
     * even when the level is unchanged.
     */
    fun setVolume(volume: Int) {
        val savedVolume = this.volume
        try {
            this.volume = volume
            val volumeLevel = volume * 0.01f
            mediaPlayer?.setVolume(volumeLevel, volumeLevel)
        } finally {
            onVolumeChanged(savedVolume, volume)
            if (volume <= 0 && !muted) {
                muted = true
                if (savedVolume > 0) {
                    lastVolume = savedVolume
                }
                onMuted()
            } else if (volume > 0 && muted) {
                muted = false
                lastVolume = volume
                onUnmuted()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoViewGroup = view.findViewById(R.id.video_view_group)
        // requireNotNull throws IllegalArgumentException if the layout has no video_view. The
        // listeners send VideoView events to this class's handlers.
        videoView = requireNotNull(view.findViewById<VideoView>(R.id.video_view)).apply {
        setOnErrorListener { mp, what, extra ->
            onError(mp, what, extra)
         }
        setOnPreparedListener { mediaPlayer -> onPrepared(mediaPlayer) }
        addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom
            ->
            onLayoutChange(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        setOnCompletionListener { mediaPlayer -> onCompletion(mediaPlayer) }
    }
    }

    /**
     * Shuts down polling and releases the player before the view is destroyed. progressStarted
     * stays as it was, so only onCompletion lets polling start again.
     */
    override fun onDestroyView() {
        try {
            progressExecutor.shutdownNow()
        } catch (e: Exception) {
            ErrorReporter.ADS.logError(e) {"Progress error"}
        }
        releasePlayer()
        super.onDestroyView()
    }
}
