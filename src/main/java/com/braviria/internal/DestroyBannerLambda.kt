/*
 * Tears down a BannerView once: it finishes any viewability session, pauses the web view and
 * detaches the visibility tracker. It then removes the views, emits a closing event, notifies the
 * show callback with 2, and schedules ViewDestroyTask one second later. Any throwable is caught
 * and logged.
 */
package com.braviria.internal

import android.view.ViewGroup
import java.lang.ref.WeakReference

internal class DestroyBannerLambda(private val owner: BannerView) : () -> Unit {
    override fun invoke() {
        // compareAndSet turns every later call into a no-op, so teardown runs at most once per
        // banner.
        if (!owner.isDestroyed.compareAndSet(false, true)) return
        try {
            owner.viewabilityHelper?.let {
                LogCategory.ADS.log(AdSessionFinishedMessage)
                it.session.finish()
            }
            owner.viewabilityHelper = null

            owner.webView?.onPause()
            val tracker = owner.visibilityTracker
            tracker.trackedViews.clear()
            tracker.handler.removeMessages(0)
            tracker.scheduled = false
            val observer = tracker.observerRef.get()
            if (observer != null && observer.isAlive) {
                observer.removeOnPreDrawListener(tracker.preDrawListener)
            }
            tracker.observerRef.clear()
            // A failure while detaching the container is only logged, so the remaining teardown
            // still runs.
            try {
                owner.root.removeAllViews()
                (owner.parent as? ViewGroup)?.removeView(owner)
            } catch (e: Exception) {
                LogCategory.ADS.log(e) { "failed to clean container" }
            }

            owner.removeAllViews()
            val model = owner.viewModel
            model?.visibilityProvider = null
            model?.emit(AdClosingEvent(EventSource.NATIVE, null))
            val advertising = owner.advertising
            val view = owner.root
            // Repoints the weak reference at this root, if needed, before the show callback fires.
            if (advertising.viewRef.get() != view) {
                advertising.viewRef = WeakReference(view)
            }
            advertising.showCallback.send(2, null)
            owner.handler.postDelayed(ViewDestroyTask(owner), 1000L)
        } catch (e: Throwable) {
            LogCategory.ADS.log(e) { "failed to clean container on destroy" }
        }
    }
}
