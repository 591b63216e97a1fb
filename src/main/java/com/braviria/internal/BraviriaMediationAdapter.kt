/*
 * Bridges a mediation layer to the Braviria SDK: many calls pass straight to the SDK singleton or
 * write into SdkState, while revenue tracking updates shared session counters and sends an
 * analytics event. The config manager, event tracker and session manager are resolved lazily
 * through Koin, so each is looked up only on first use. Construction hands a CollectionLauncher to
 * the SDK, which runs it on the io dispatcher once the SDK reports itself initialized.
 * setImpressionListeningActivator and the activated flag let an activator set late still fire
 * right away.
 */
package com.braviria.internal

import android.content.Context

import com.braviria.Braviria
import com.braviria.internal.mediation.MediationAdapter

import java.util.concurrent.atomic.AtomicBoolean

import kotlin.coroutines.CoroutineContext
import kotlin.math.max

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

internal class BraviriaMediationAdapter : MediationAdapter, KoinComponent, CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() +
            CoroutineName("MediationAdapter") +
            MainThread.io

    private val braviria: Braviria = Braviria.getInstance()

    /**
     * Resolved on first access with Koin's default lazy mode; the two private lazies below are
     * resolved the same way.
     */
    val configManager by lazy(KoinPlatformTools.defaultLazyMode(), ConfigManagerProvider(this))
    private val eventTracker = lazy(KoinPlatformTools.defaultLazyMode(), EventTrackerResolver(this))
    private val revenueTracker = lazy(KoinPlatformTools.defaultLazyMode(), SessionManagerLookup(this))

    var impressionListeningActivator: (() -> Unit)? = null
        private set
    /**
     * Once true, a newly set activator is invoked immediately instead of only being stored.
     */
    val activated = AtomicBoolean(false)

    init {
        // Run the callback once the SDK is initialized, or queue it until then
        val sdk = braviria as BraviriaSdk
        val callback = CollectionLauncher(this)
        if (sdk.initialized.get()) {
            sdk.launch(MainThread.io) { callback() }
        } else {
            // Checking initialized again under the pendingCallbacks lock covers the SDK finishing
            // initialization between the first check and the add, so the callback is launched
            // instead of queued.
            synchronized(sdk.pendingCallbacks) {
                if (sdk.initialized.get()) {
                    sdk.launch(MainThread.io) { callback() }
                } else {
                    sdk.pendingCallbacks.add(callback)
                }
            }
        }
    }

    override val version get() = braviria.version
    override fun isInitialized() = braviria.isInitialized

    override fun initialize(context: Context, appKey: String) {
        braviria.initialize(context, appKey)
    }

    override fun enableDebug(enabled: Boolean) {
        braviria.config.debugEnabled = enabled
        DebugMode.setEnabled(enabled)
    }

    override fun trackRevenue(eventName: String, revenue: Double, params: Map<String, Any?>) {
        // Before initialization nothing is counted or sent; the call is only logged.
        if (!braviria.isInitialized) {
            ErrorReporter.CORE.log(NotInitializedMessage)
            return
        }

        val sessionManager = revenueTracker.value
        // The counter and price updates run under the session manager's lock, so concurrent
        // revenue calls don't interleave them.
        synchronized(sessionManager) {
            sessionManager.session.adsShown++
            sessionManager.session.adsMaxPrice = max(sessionManager.session.adsMaxPrice, revenue)
            // Each new revenue is averaged with the stored value: a stored 2.0 and a revenue of
            // 4.0 give 3.0, while a stored value of zero or less is simply replaced.
            sessionManager.session.adsAvgPrice = if (sessionManager.session.adsAvgPrice > 0) {
                (sessionManager.session.adsAvgPrice + revenue) / 2
            } else {
                revenue
            }
        }
        sessionManager.lastAd = AdRevenueData(revenue, params)

        eventTracker.value.track(
            AnalyticsEvent(
                name = eventName, params = params
            )
        )
    }

    override fun setImpressionListeningActivator(onActivate: () -> Unit) {
        this.impressionListeningActivator = onActivate
        if(activated.get()) onActivate()
    }

    override fun setConsent(enabled: Boolean) {
        SdkState.enabled = enabled
    }

    override fun setConsentString(value: String) {
        SdkState.token = value
    }

    override fun setDoNotSell(enabled: Boolean) {
        // Only the do-not-sell choice selects between the two fixed mask strings.
        SdkState.mask = if (enabled) "1YY-" else "1YN-"
    }

    override fun setAgeRestrictedUser(enabled: Boolean) {
        SdkState.debugLogging = enabled
    }

    /**
     * Without an error only the message is logged; with one, the throwable is logged alongside the
     * message.
     */
    override fun log(message: String, error: Throwable?) {
        if (error == null) {
            ErrorReporter.ADAPTER.log(AdapterMessage(message))
        } else {
            ErrorReporter.ADAPTER.log(error, AdapterErrorMessage(message))
        }
    }

    override fun getKoin(): Koin {
        return KoinHolder.getKoin()
    }
}
