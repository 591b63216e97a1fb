/*
 * Runs the SDK's start-up work. Jobs are launched in the storage, analytics and session
 * components' own scopes, then in the given scope, the last on the main-thread timer dispatcher.
 * Between them it stores the install time once and tracks an install event when that store
 * succeeds.
 */
package com.braviria.internal

import android.content.SharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class StartupCoroutine(private val components: BraviriaSdk) {
    fun start(scope: CoroutineScope) {
        components.storageLazy.value.run {
            launch(block = ConfigRefresher(this))
        }

        // The install event is tracked only when the install timestamp is first stored.
        components.networkLazy.value.apply {
            val prefs = prefsProvider.value as SharedPreferences
            val hasInstallEvent = prefs.contains("appInstallTimestamp")
            // commit writes at once and returns whether it succeeded, so the event depends on a
            // confirmed write, and the contains check keeps later starts from overwriting the
            // time.
            val commited = !hasInstallEvent && prefs.edit().putLong("appInstallTimestamp", System.currentTimeMillis()).commit()
            if (commited) {
                components.sessionLazy.value.track(AnalyticsEvent("install"))
            }
        }

        components.analyticsLazy.value.run {
            // Inside launch, this is the new coroutine's scope, so this@run names the analytics
            // component.
            launch { UnconsumedAdsCoroutine(this@run).load() }
            launch(block = PrefetchJob(this))
        }

        components.sessionLazy.value.run {
            launch(block = FailedMessageFlowJob(this))
        }

        scope.launch(block = StartupJob(components))

        val timerDispatcher = MainThread.timerLazy.value
        // This job runs in the caller's scope but on the timer dispatcher.
        scope.launch(context = timerDispatcher, block = ForegroundFlowJob(components))
    }
}
