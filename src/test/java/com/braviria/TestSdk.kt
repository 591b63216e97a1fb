package com.braviria

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.braviria.internal.AdsCenterScope
import com.braviria.internal.BraviriaInitProvider
import com.braviria.internal.ConfigManager
import com.braviria.internal.EventSender
import com.braviria.internal.KoinApplicationHolder
import com.braviria.internal.MainThread
import kotlinx.coroutines.cancel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdServer

/** Starts the SDK as an app does, against a fresh stand-in ad server; one per test. */
object TestSdk {
    var server0: AdServer? = null
    const val APP_KEY = "v01p01test0042"

    /** The error of the last failed loadInterstitial / loadRewarded. */
    var loadError: com.braviria.ads.AptError? = null

    /** A new SDK instance and container: the SDK is a process singleton, and the tests share one process. */
    fun fresh(server: AdServer): Braviria {
        server0 = server
        if (System.getenv("SDK_LOG") != null) org.robolectric.shadows.ShadowLog.stream = System.out
        endPreviousSdk()
        Robolectric.setupContentProvider(BraviriaInitProvider::class.java, "com.braviria.initprovider")
        val app: Application = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        return Braviria.getInstance().apply {
            config.apiHost = server.url()
            config.debugEnabled = true
        }
    }

    /** The app's own activity, in the foreground, as when an app initializes the SDK. */
    fun appActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    fun initialized(server: AdServer): Braviria = fresh(server).apply {
        initialize(appActivity(), APP_KEY)
    }

    /** Runs the main looper until [done] holds, while the SDK's background threads work. */
    fun await(what: String, timeoutMs: Long = 30_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) {
                server0?.received()?.forEach { println("RECEIVED $it") }
                Thread.getAllStackTraces().filterKeys { it.name.startsWith("Braviria") }.forEach { (t, stack) ->
                    println("THREAD ${t.name} ${t.state}\n  " + stack.joinToString("\n  "))
                }
                throw AssertionError("Timed out waiting for $what")
            }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun eventNames(server: AdServer): List<String> = server.events().map { it.optString("name") }

    /**
     * Ends a test once the SDK's start-up pass has run: it commits to SharedPreferences on Braviria.Main, a
     * process-wide thread, and Robolectric drops the writes still queued between tests, so a commit caught
     * by that would block the thread, and every later test's SDK, for good.
     */
    fun end(server: AdServer) {
        val drained = java.util.concurrent.atomic.AtomicBoolean()
        MainThread.main.executor.execute { drained.set(true) }
        await("the SDK's start-up pass") { drained.get() }
        server.stop()
    }

    /**
     * Ends the previous test's SDK as its process would end: its coroutines, its container (Koin keeps
     * singletons in the module objects until the application is closed) and the process-wide lifecycle
     * watcher, which the new application must register again.
     */
    private fun endPreviousSdk() {
        val field = Braviria.Companion::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(Braviria) as? kotlinx.coroutines.CoroutineScope)?.cancel()
        field.set(Braviria, null)
        // Its other scopes too: left running, their work would resolve shared definitions with its context.
        KoinApplicationHolder.koinApplication?.koin?.let { koin ->
            listOf(AdsCenterScope::class, ConfigManager::class, EventSender::class).forEach {
                runCatching { (koin.get<Any>(it) as kotlinx.coroutines.CoroutineScope).cancel() }
            }
        }
        KoinApplicationHolder.koinApplication?.close()
        KoinApplicationHolder.koinApplication = null
        com.braviria.internal.AppLifecycleEvents.apply {
            registered.set(false)
            activityCount.set(0)
            foregroundEvents.resetReplayCache()
        }
    }
}

/** Full-screen ads: loads an interstitial through the public API; null when the load failed (then [loadError] is set). */
fun TestSdk.loadInterstitial(adUnitId: String): com.braviria.ads.InterstitialAd? {
    var loaded: com.braviria.ads.InterstitialAd? = null
    var failed: com.braviria.ads.AptError? = null
    com.braviria.ads.InterstitialAd.load(com.braviria.ads.AdRequest { this.adUnitId = adUnitId },
        object : com.braviria.ads.InterstitialAdLoadCallback {
            override fun onAdLoaded(advertising: com.braviria.ads.InterstitialAd) { loaded = advertising }
            override fun onAdLoadFailed(error: com.braviria.ads.AptError) { failed = error }
        })
    await("interstitial load of $adUnitId") { loaded != null || failed != null }
    loadError = failed
    return loaded
}

/** Full-screen ads: loads a rewarded ad through the public API; null when the load failed. */
fun TestSdk.loadRewarded(adUnitId: String): com.braviria.ads.RewardedAd? {
    var loaded: com.braviria.ads.RewardedAd? = null
    var failed: com.braviria.ads.AptError? = null
    com.braviria.ads.RewardedAd.load(com.braviria.ads.AdRequest { this.adUnitId = adUnitId },
        object : com.braviria.ads.RewardedAdLoadCallback {
            override fun onAdLoaded(advertising: com.braviria.ads.RewardedAd) { loaded = advertising }
            override fun onAdLoadFailed(error: com.braviria.ads.AptError) { failed = error }
        })
    await("rewarded load of $adUnitId") { loaded != null || failed != null }
    loadError = failed
    return loaded
}

/**
 * Full-screen ads: the ad activity that show(activity) asked [from] to start, set up as the system would,
 * once its WebView got the ad page. The test plays the page through [finishLoading] and [bridge].
 */
fun TestSdk.showAdActivity(from: android.app.Activity): FullscreenPage {
    val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("show() started no activity")
    val controller = Robolectric.buildActivity(com.braviria.internal.ads.ui.BraviriaActivity::class.java, intent).setup()
    val webView = controller.get().findViewById<android.webkit.WebView>(com.braviria.R.id.ads_web_view)
        ?: throw AssertionError("the ad activity shows no ad WebView")
    await("ad page in the WebView") { shadowOf(webView).lastLoadDataWithBaseURL != null }
    return FullscreenPage(controller, webView)
}

class FullscreenPage(
    val controller: org.robolectric.android.controller.ActivityController<com.braviria.internal.ads.ui.BraviriaActivity>,
    val webView: android.webkit.WebView,
) {
    val html: String get() = shadowOf(webView).lastLoadDataWithBaseURL.data

    /** The page finished loading, as the WebView tells the client the SDK set. */
    fun finishLoading() = shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)

    /** Once the ad activity finishes itself, the system takes it down (Robolectric leaves that to the test). */
    fun systemTakesDownWhenFinished() {
        TestSdk.await("the ad activity finishing") { controller.get().isFinishing }
        controller.pause().stop().destroy()
        TestSdk.await("main looper") { true }
    }

    /** The APTAdAndroid object the SDK registered for the page. */
    val bridge: Any get() = shadowOf(webView).getJavascriptInterface("APTAdAndroid")
}

/** Calls a page-facing method of a JavaScript bridge object, as the page's script would. */
fun Any.call(method: String, vararg args: Any): Any? =
    javaClass.methods.first { it.name == method && it.parameterCount == args.size }.invoke(this, *args)
