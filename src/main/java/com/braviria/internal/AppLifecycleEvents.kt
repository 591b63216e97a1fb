/*
 * Holds process-wide lifecycle flows and an activity counter, and installs a LifecycleWatcher on
 * the Application at most once, guarded by a compare-and-set on registered.
 */
package com.braviria.internal

import android.app.Application
import android.util.Log
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

internal object AppLifecycleEvents {
    /**
     * Replay 1 gives late collectors the latest state; 10 extra buffer slots let emit go on
     * without waiting for slow collectors until those slots fill.
     */
    val foregroundEvents = MutableSharedFlow<LifecycleState>(1, 10)
    val foregroundFlow = foregroundEvents.asSharedFlow()
    val backgroundEvents = MutableSharedFlow<Any>(1, 10)

    val registered = AtomicBoolean(false)
    val activityCount = AtomicInteger(0)

    fun register(application: Application): Boolean {
        return if (registered.compareAndSet(false, true)) {
            Log.d("LifecycleWatcher", "Starting lifecycle watcher.")
            application.registerActivityLifecycleCallbacks(LifecycleWatcher())
            true
        } else {
            Log.d("LifecycleWatcher", "Skipped register, cause: is already registered.")
            false
        }
    }
}
