package com.braviria.internal

import android.view.View

/**
 * Checks the visibility of tracked views and invokes their callbacks with the result.
 * Views that became visible enough stop being tracked; another check is scheduled
 * while views remain tracked.
 */
internal class ViewVisibilityChecker(private val tracker: ViewVisibilityTracker) : Runnable {
    /**
     * Reused across runs, so each pass must clear them.
     */
    private val visibleViews = mutableListOf<View>()
    private val hiddenViews = mutableListOf<View>()
    override fun run() {
        // Reset first so this run may schedule the next check.
        tracker.scheduled = false

        // separate views into visible and hidden
        tracker.trackedViews.forEach { (view, record) ->
            when {
                tracker.isVisibleEnough(view, record.minVisiblePercent) -> visibleViews += view
                else -> hiddenViews += view
            }
        }

        // execute callbacks for visible views and stop tracking them
        visibleViews.forEach {
            tracker.trackedViews[it]?.listener?.invoke(it, true)
            // Removed here, outside the iteration over trackedViews.
            tracker.trackedViews -= it
        }

        // Hidden views are not removed and get a false callback on every pass.
        visibleViews.clear()

        // execute callbacks for hidden views
        hiddenViews.forEach { tracker.trackedViews[it]?.listener?.invoke(it, false) }
        hiddenViews.clear()

        // schedule another check if there are still views to monitor
        if (tracker.trackedViews.isNotEmpty() && !tracker.visible && !tracker.scheduled) {
            // The flag stops a second check being posted; checks repeat every 100 ms.
            tracker.scheduled = true
            tracker.handler.postDelayed(tracker.pendingCheck, 100)
        }
    }
}
