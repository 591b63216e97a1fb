/*
 * Tracks whether views are on screen. It registers a pre-draw listener on the root content view's
 * tree observer, and each pre-draw posts pendingCheck to the handler 100 ms later unless a check
 * is already scheduled. isVisibleEnough decides for one view whether a required percentage of its
 * area shows. The constructor attaches at once and keeps the outcome in visible, and trackedViews
 * holds its views through weak keys.
 */
package com.braviria.internal

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.WeakHashMap

internal class ViewVisibilityTracker(
    context: Context,
    val trackedViews: WeakHashMap<View, TrackingInfo>,
    val handler: Handler
) {
    /**
     * Weak, so a dropped view tree is not kept alive; attachToWindow treats a cleared or dead
     * observer as not attached.
     */
    internal var observerRef = WeakReference<ViewTreeObserver>(null)
    private val visibleRect = Rect()
    internal val pendingCheck = ViewVisibilityChecker(this)

    /**
     * Returning true lets the pending draw go ahead; the listener only schedules a check.
     */
    internal val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        scheduleCheck()
        true
    }

    /**
     * Once set, further pre-draw callbacks post nothing until something outside this class resets
     * it, so rapid redraws collapse into one delayed check.
     */
    var scheduled = false

    private fun scheduleCheck(): Boolean {
        if (!scheduled) {
            scheduled = true
            handler.postDelayed(pendingCheck, 100)
        }
        return true
    }

    /**
     * Must stay below observerRef and preDrawListener, because attachToWindow reads both and they
     * would still be null if this ran first.
     */
    var visible: Boolean = attachToWindow(context, null)

    /**
     * Returns true only when the view and every ViewGroup ancestor are VISIBLE, the view is
     * attached, and its visible share of area, truncated to a whole percent, meets
     * percentageRequired.
     */
    fun isVisibleEnough(view: View, percentageRequired: Int): Boolean {
        if (view.visibility != View.VISIBLE || view.parent == null || !view.isAttachedToWindow) {
            return false
        }

        // Stops at the first parent that is not a ViewGroup, such as the window's root.
        var current = view.parent
        while (current is ViewGroup) {
            if (current.visibility != View.VISIBLE) {
                Logger.ADS.debug(VisibilityParentMessage(current))
                return false
            }
            current = current.parent
        }

        // getGlobalVisibleRect returns false when the view is fully clipped off screen.
        if (!view.getGlobalVisibleRect(visibleRect) || visibleRect.isEmpty) {
            return false
        }

        // Longs keep the area times 100 from overflowing Int on large views.
        val visibleArea = visibleRect.height().toLong() * visibleRect.width()
        val totalArea = view.height.toLong() * view.width
        // Guards the division below for zero-sized views.
        if (totalArea <= 0) return false

        // Example: a 200x100 view showing 200x60 gives 12000 * 100 / 20000 = 60, which passes at
        // 50; 11990 would give 59 after truncation.
        return (((visibleArea * 100) / totalArea) >= percentageRequired)
    }

    fun attachToWindow(
        context: Context,
        view: View?
    ): Boolean {
        // Skips setup while a live observer is stored, so the listener is never added twice
        // through this path.
        val observer = observerRef.get()
        if (observer != null && observer.isAlive) {
            return true
        }

        // An Activity context supplies the content view directly; otherwise the given view's root
        // is used, preferring its android.R.id.content child and falling back to the root itself.
        var rootContent: View? = null
        if (context is Activity) {
            rootContent = context.window.decorView.findViewById<View>(android.R.id.content)
        }
        if (rootContent == null && view != null) {
            if (view.isAttachedToWindow) Logger.ADS.debug(ViewAttachedMessage)
            val rootView: View? = view.rootView
            rootContent = rootView?.findViewById<View>(android.R.id.content) ?: rootView
        }

        if (rootContent == null) {
            Logger.ADS.error(ViewNotFoundMessage)
            return false
        }

        with(rootContent.viewTreeObserver) {
            if (!isAlive) {
                Logger.ADS.error(TreeObserverNotAliveMessage)
                return false
            }
            // The observer is stored before the listener is added, so later calls find it and
            // return early.
            observerRef = WeakReference<ViewTreeObserver>(this)
            addOnPreDrawListener(preDrawListener)
            return true
        }
    }
}
