package com.braviria.internal

import android.view.View
import android.webkit.WebView
import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector class that makes the WebView visible and prepares it
 * whenever a value is collected.
 *
 * @param owner The BannerView instance containing the WebView.
 * @param startSession A boolean flag indicating if a session should be started.
 * @param adVM The AdViewModel instance associated with the WebView.
 */
internal class VisibilityCollector(
    private val owner: BannerView,
    private val startSession: Boolean,
    private val adVM: BannerViewModel,
) : FlowCollector<Pair<WebView, String>> {
    /**
     * Makes the WebView visible, schedules a refresh, optionally starts a session
     * and emits an event once the banner is visible and initialized.
     *
     * @param value The page-finished (WebView, url) pair; only its arrival matters.
     */
    override suspend fun emit(value: Pair<WebView, String>) {
        owner.webView?.let {
            // Only a hidden WebView is changed.
            if(it.visibility != View.VISIBLE) {
                it.visibility = View.VISIBLE
            }
        }

        // A refresh is scheduled on every emitted value, whether or not startSession is set.
        owner.scheduleRefresh()
        if (startSession) {
            // start the session
            owner.viewabilityHelper = owner.webView?.let {
                owner.omidSessionFactory.createOmidSession(it)
                    ?.also { sessionHolder ->
                        ErrorReporter.ADS.log { "Session started." }
                        sessionHolder.session.start()
                    }
            }
        }

        // compareAndSet lets NativeOnScreenEvent go out once until isLoading is reset to false. tryEmit
        // drops the event when the buffer is full.
        if (owner.isVisible.get() && owner.isInitialized && owner.isLoading.compareAndSet(false, true))
            adVM.emit(NativeOnScreenEvent())
    }
}
