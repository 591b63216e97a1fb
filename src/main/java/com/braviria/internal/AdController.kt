/*
 * Base for ad formats that loads an ad through a coroutine and shows it in BraviriaActivity. load
 * checks SDK initialization and WebView availability, reports any failure on the main thread,
 * wraps rewarded and interstitial requests with context data, sets LOADING and launches the
 * request. show checks state and memory before handing the ad data plus showCallback to the
 * activity through Intent extras. release, notifyWin and notifyLoss use atomic flags so cache
 * clearing and loss reporting each start at most once per controller.
 */
package com.braviria.internal

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.braviria.Braviria
import com.braviria.ads.AdLoadCallback
import com.braviria.ads.AdRequest
import com.braviria.ads.Advertising
import com.braviria.internal.ads.ui.BraviriaActivity
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.mp.KoinPlatformTools
import java.util.concurrent.atomic.AtomicBoolean

internal abstract class AdController : Advertising, KoinComponent {
    /**
     * These lazies resolve through getKoin below, so every get() here uses KoinHolder's container
     * rather than a global Koin context.
     */
    val scopeLazy: Lazy<AdsCenterScope> = lazy(KoinPlatformTools.defaultLazyMode()) { get() }
    val memoryCheckerLazy: Lazy<ActivityFlagsChecker> = lazy(KoinPlatformTools.defaultLazyMode()) { get() }
    val deviceInfoLazy: Lazy<DeviceNetworkInfo> = lazy(KoinPlatformTools.defaultLazyMode()) { get() }
    val mainThreadLazy: Lazy<MainThread> = lazy(KoinPlatformTools.defaultLazyMode()) { get() }
    val stats: SessionManager by lazy(KoinPlatformTools.defaultLazyMode()) { get() }
    val tracker = AdTracker(this)

    final override fun getKoin(): Koin {
        return KoinHolder.getKoin()
    }

    /**
     * destroyed makes notifyWin one-shot and lossNotified makes notifyLoss one-shot.
     */
    val destroyed = AtomicBoolean(false)
    val shown = AtomicBoolean(false)
    val failed = AtomicBoolean(false)
    val lossNotified = AtomicBoolean(false)
    val clicked = AtomicBoolean(false)
    val dismissed = AtomicBoolean(false)

    /**
     * Volatile so show, canShowAd and the notify methods read the latest ad even when a different
     * thread wrote it.
     */
    @Volatile
    var loadedAd: AdInfo? = null

    @JvmField
    var listener: AdLifecycleListener? = null

    @Volatile
    var state: AdState = AdState.NEW

    /**
     * Posts its results on the main handler and is put into the activity's Bundle with
     * putParcelable.
     */
    val showCallback: AdResultReceiver =
        AdResultReceiver(this, MainThread.mainHandler.value)

    abstract fun getAdType(): AdType

    fun load(request: AdRequest?, callback: AdLoadCallback<*>) {
        val braviria = Braviria.getInstance() as BraviriaSdk
        // If the SDK is not initialized, an InitError is reported, the callback fails on the main
        // thread and state is left unchanged.
        if (!braviria.isInitialized) {
            val error = InitError()
            ErrorReporter.ADS.report(error, InitErrorMessage)
            MainThread.runOnMainThread(InitFailureAction(callback, error))
            return
        }
        // Without a WebView the load fails in the same way but with a LoadError.
        if (!deviceInfoLazy.value.hasWebView()) {
            val error = LoadError()
            ErrorReporter.ADS.report(error, LoadErrorMessage)
            MainThread.runOnMainThread(LoadFailureAction(callback, error))
            return
        }
        // Only rewarded and interstitial requests are wrapped with RequestContextBlock, and a null
        // request gets one built from that block alone; other types pass the request through
        // unchanged, even when it is null.
        val finalRequest =
            if (getAdType() == AdType.REWARDED || getAdType() == AdType.INTERSTITIAL) {
                braviria.context.let { context ->
                    if (request != null) {
                        AdRequest(
                            AdRequestBuilderAction(
                                request,
                                RequestContextBlock(this, context)
                            )
                        )
                    } else {
                        AdRequest(
                            RequestContextBlock(this, context)
                        )
                    }
                }
            } else request
        // LOADING is set before the coroutine starts, so canShowAd is false while the request
        // runs.
        state = AdState.LOADING
        val scope = braviria.analyticsLazy.value
        scope.launch(block = AdRequestCoroutine(scope, getAdType(), finalRequest, AdLoadResultHandler(callback, this)))
    }

    /**
     * Synchronized with the block in release, so state checks and transitions here cannot
     * interleave with a release.
     */
    @Synchronized
    final override fun show(activity: Activity) {
        // SHOWING, FINISHED and ERROR are each rejected with their own error, and state is left as
        // it is.
        if (state == AdState.SHOWING) {
            listener?.onError(AdAlreadyPlayingError())
            return
        }
        if (state == AdState.FINISHED) {
            listener?.onError(AdConsumedException())
            return
        }
        if (state == AdState.ERROR) {
            listener?.onError(AdPlaybackEndedError())
            return
        }
        val adInfo = loadedAd
        if (adInfo == null) {
            // A missing ad moves state to ERROR, so every later show call fails through the ERROR
            // branch above.
            state = AdState.ERROR
            listener?.onError(AdRetrievalError())
            return
        }
        val runtime = java.lang.Runtime.getRuntime()
        // Free heap is the max minus the used part. Example: max 256 MB, total 128 MB and free 28
        // MB give 100 MB used, so 156 MB is free.
        val free = (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()))
        // Memory failures leave state unchanged, so show can be called again later.
        if (free < adInfo.minFreeHeap) {
            listener?.onError(
                InsufficientMemoryError(
                    "Not enough app heap memory to show this ad, current: $free, required: ${adInfo.minFreeHeap}"
                )
            )
            return
        }
        val context = deviceInfoLazy.value.context
        // Falls back to 0 when no ActivityManager is available, so any positive minFreeRam then
        // fails the check.
        val availableRam =
            ContextCompat.getSystemService(context, ActivityManager::class.java)?.let { manager ->
                ActivityManager.MemoryInfo().also { manager.getMemoryInfo(it) }
            }?.availMem ?: 0L
        if (availableRam < adInfo.minFreeRam) {
            listener?.onError(
                InsufficientMemoryError(
                    "Not enough device free ram to show this ad, current: $availableRam, required: ${adInfo.minFreeRam}"
                )
            )
            return
        }
        // SHOWING is set before the activity starts, so a second show call during playback gets
        // AdAlreadyPlayingError.
        state = AdState.SHOWING
        val bidBundle = BidBundle(
            adInfo.idBid,
            adInfo.enabled,
            adInfo.isShowing,
            adInfo.withOmidSdk
        )
        // BraviriaActivity reads the fragment class, settings and data under these keys.
        // showCallback travels inside data to report results back.
        val extras = Bundle()
        extras.putString("fragment", bidBundle.target.name)
        extras.putParcelable("activity_settings", bidBundle.params)
        val data = bidBundle.args
        // The args Bundle from bidBundle is changed in place to carry the callback.
        data.putParcelable("callback", showCallback)
        extras.putBundle("data", data)
        activity.startActivity(
            Intent(activity, BraviriaActivity::class.java).putExtra("extras", extras)
        )
    }

    final override fun canShowAd(): Boolean {
        // Both conditions are needed, because READY alone does not guarantee that loadedAd is set.
        return state == AdState.READY && loadedAd != null
    }

    override fun release() {
        // An ad still READY here was loaded but never shown, so a SKIP_SHOWING loss is reported
        // before the cache is cleared and the listener is dropped.
        synchronized(this) {
            if (state == AdState.READY) {
                notifyLoss(LossReason.SKIP_SHOWING)
            }
            notifyWin()
            listener = null;
        }
    }

    fun notifyWin() {
        // The flag flips even when loadedAd is null, so an ad assigned after that is never cleared
        // by this method.
        if (destroyed.compareAndSet(false, true)) {
            loadedAd?.let { ad ->
                val scope = scopeLazy.value
                scope.launch(block = CacheClearTask(scope, ad.idBid))
            }
        }
    }

    fun notifyLoss(reason: LossReason) {
        // takeIf runs compareAndSet even when loadedAd is null, so only the first call can ever
        // launch NotifyLossJob.
        loadedAd.takeIf { lossNotified.compareAndSet(false, true) }?.let { ad ->
            val scope = scopeLazy.value
            scope.launch(
                block = NotifyLossJob(
                    scope,
                    reason,
                    ad.idBid,
                    ad.lossUrls,
                    ad.serverPayload
                )
            )
        }
    }
}
