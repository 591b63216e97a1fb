/*
 * Turns activity callbacks into app-wide events on the shared AppLifecycleEvents flows. A shared
 * activity counter marks FOREGROUND and BACKGROUND, and each resume and pause is forwarded with
 * its activity.
 */
package com.braviria.internal

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.braviria.internal.AppLifecycleEvents.activityCount
import com.braviria.internal.AppLifecycleEvents.backgroundEvents
import com.braviria.internal.AppLifecycleEvents.foregroundEvents

internal class LifecycleWatcher : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Log.d("LifecycleWatcher", "onActivityCreated with activity: $activity")
    }

    override fun onActivityStarted(activity: Activity) {
        Log.d("LifecycleWatcher", "onActivityStarted with activity: $activity")
        // getAndIncrement returns the count before this start. Going from 0 to 1 emits FOREGROUND
        // once, and a second activity starting (1 to 2) emits nothing.
        if (activityCount.getAndIncrement() == 0) {
            foregroundEvents.tryEmit(LifecycleState.FOREGROUND)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        Log.d("LifecycleWatcher", "onActivityResumed with activity: $activity")
        backgroundEvents.tryEmit(ActivityResumedEvent(activity))
    }

    override fun onActivityPaused(activity: Activity) {
        Log.d("LifecycleWatcher", "onActivityPaused with activity: $activity")
        backgroundEvents.tryEmit(ActivityPausedEvent(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d("LifecycleWatcher", "onActivityStopped with activity: $activity")
        // decrementAndGet returns the count after this stop, so only the change from 1 to 0 emits
        // BACKGROUND. When switching activities, the new one starts before the old one stops,
        // which keeps the count above zero.
        if (activityCount.decrementAndGet() == 0) {
            foregroundEvents.tryEmit(LifecycleState.BACKGROUND)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
      // No implementation needed
    }

    override fun onActivityDestroyed(activity: Activity) {
        Log.d("LifecycleWatcher", "onActivityDestroyed with activity: $activity")
    }
}
