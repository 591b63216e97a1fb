/*
 * Turns integer result codes into calls on the AdController's listener and tracker. Atomic flags
 * on the session (shown, failed, clicked, dismissed) let one-time events fire only once, even if a
 * code arrives again. Code 3 sets the state to ERROR. Code 2 then finishes such an ad only if a
 * click was recorded, so the two codes work together through state and clicked.
 */
package com.braviria.internal

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver

import androidx.core.os.BundleCompat

import com.braviria.ads.AptError

/**
 * [ResultReceiver] to process advertisement events.
 */
@Suppress("SyntheticAccessor", "ReturnCount")
internal class AdResultReceiver(
    private val session: AdController,
    handler: Handler
) : ResultReceiver(handler) {

    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {
        when (resultCode) {

            // Only the first code 0 reports the show to the tracker and calls onLoaded; a missing
            // hardware_accelerated flag counts as false.
            0 ->
                if (session.shown.compareAndSet(false, true)) {
                    session.loadedAd?.let { ad ->
                        val extras = AdExtras(
                            isHardwareAccelerated = resultData?.getBoolean("hardware_accelerated") ?: false
                        )
                        session.tracker.notifyShown(ad, extras)
                    }
                    session.listener?.onLoaded()
                }
            1 -> session.listener?.onShown()
            2 ->
                session.run {
                    if (state == AdState.ERROR) {
                        val sessionStats = stats
                        // The count is incremented under the stats object's lock, so concurrent
                        // updates to the shared stats are not lost.
                        synchronized(sessionStats) {
                            sessionStats.session.adsErrors++
                        }
                    }

                    // An errored ad is only finished here once it was clicked.
                    if (state != AdState.ERROR || clicked.get()) {
                        state = AdState.FINISHED
                        notifyWin()
                        listener?.onClosed()
                    }
                }
            3 ->
                session.run {
                    // Code 3 needs a bundle that holds an AptError under the key error; without
                    // one, requireNotNull throws IllegalArgumentException.
                    requireNotNull(resultData)

                    state = AdState.ERROR

                    val error = requireNotNull(
                        resultData.getSerializable("error") as? AptError
                    )

                    ErrorReporter.ADS.log(error, ShowErrorMessage(session))

                    // Only the first error reaches the tracker. Whether the show was already
                    // reported decides between display error and launch error, and only a launch
                    // error also reports a CACHE_ERROR loss.
                    if (failed.compareAndSet(false, true)) {
                        val extras = AdExtras(
                            isHardwareAccelerated = resultData.getBoolean("hardware_accelerated")
                        )

                        if (shown.get()) {
                            loadedAd?.let { ad -> tracker.notifyDisplayError(ad, error, extras) }
                        } else {
                            loadedAd?.let { ad -> tracker.notifyLaunchError(ad, error, extras) }
                            notifyLoss(LossReason.CACHE_ERROR)
                        }
                    }

                    // notifyWin and onError still run for every code 3, including repeats.
                    notifyWin()
                    listener?.onError(error)
                }
            // The first click sets clicked, which code 2 checks before finishing an errored ad.
            // Later clicks are not reported.
            4 ->
                if (session.clicked.compareAndSet(false, true)) session.listener?.onClicked()
            5 ->
                if (session.dismissed.compareAndSet(false, true)) session.listener?.onDismissed()
            6 -> session.listener?.onReady()
            7 -> session.listener?.onRewarded()
            8 -> session.listener?.onExpired()
        }
    }
}
