package com.braviria.example

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import java.time.Duration
import com.braviria.R
import com.braviria.internal.BraviriaInitProvider
import com.braviria.internal.ads.ui.BraviriaActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdServer

/**
 * The host side of the example: Robolectric stands for the device, the stand-in server for the ad
 * server, and this class plays the ad page's part (Robolectric's WebView runs no script) by calling
 * what the SDK registered: the WebViewClient and the APTAdAndroid bridge object.
 * Arguments: -Dexample.args="APP_KEY INTERSTITIAL_UNIT... " (defaults below).
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    private val args = System.getProperty("example.args")?.split(" ")?.filter { it.isNotEmpty() }.orEmpty()
    private val appKey = args.getOrElse(0) { "v01p01example42" }
    private val units = args.drop(1).ifEmpty { listOf("interstitial-1", "interstitial-2") }
    private val server = AdServer()

    @Test
    fun run() {
        // The device: the SDK's content provider starts with the process, the app came from a store.
        Robolectric.setupContentProvider(BraviriaInitProvider::class.java, "com.braviria.initprovider")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")

        val intent = Intent(app, ExampleActivity::class.java)
            .putExtra(ExampleActivity.API_HOST, server.url())
            .putExtra(ExampleActivity.APP_KEY, appKey)
        val activity = Robolectric.buildActivity(ExampleActivity::class.java, intent).setup().get()
        waitFor { server.events().size >= 2 }

        activity.trackRevenues()
        units.forEachIndexed { i, unit ->
            activity.showInterstitial(unit)
            playPage(activity, click = true, useBridges = i == 0)
        }
        activity.showAgain()
        activity.showRewarded("rewarded-1")
        playPage(activity, click = false)
        activity.showRewarded("rewarded-2")
        playPage(activity, click = false, grantReward = false)

        activity.addBanners()
        waitFor(1_500) { false } // loaded, laid out and seen on screen
        activity.banners.forEachIndexed { i, banner -> playBannerPage(banner, click = i == 0) }
        waitFor(1_000) { false }
        activity.destroyBanners()
        activity.loadAfterDestroy()

        waitFor(12_000) { false } // the SDK's event queue sends at most every 10 s
        server.events().forEach { ExampleActivity.say("server received event ${it.optString("name")}") }
        server.stop()
    }

    /** The ad page: it finishes loading, maybe reports a click, and closes the ad. */
    private fun playPage(from: android.app.Activity, click: Boolean, grantReward: Boolean = true, useBridges: Boolean = false) {
        var started: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.also { started = it } != null }
        val ad = Robolectric.buildActivity(BraviriaActivity::class.java, started ?: return).setup()
        val webView = ad.get().findViewById<WebView>(R.id.ads_web_view)!!
        waitFor { shadowOf(webView).lastLoadDataWithBaseURL != null }
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
        shadowOf(webView).getJavascriptInterface("APTEnvAndroid").call("templateReady")
        if (useBridges) useBridges(webView)
        val page = shadowOf(webView).getJavascriptInterface("APTAdAndroid")
        if (click) page.javaClass.getMethod("onClickThrough").invoke(page)
        if (!grantReward) page.javaClass.getMethod("setGrantReward", Boolean::class.java).invoke(page, false)
        page.javaClass.getMethod("closeAd").invoke(page)
        waitFor { ad.get().isFinishing }
        ad.pause().stop().destroy()
        waitFor(500) { false }
    }

    /** The banner's page: it finishes loading, reports its show, and maybe a click that opens a link. */
    private fun playBannerPage(banner: android.view.View, click: Boolean) {
        fun find(v: android.view.View): WebView? = v as? WebView ?: (v as? android.view.ViewGroup)
            ?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var webView: WebView? = null
        waitFor { find(banner)?.takeIf { shadowOf(it).lastLoadDataWithBaseURL != null }?.also { webView = it } != null }
        val web = webView ?: return
        shadowOf(web).webViewClient.onPageFinished(web, shadowOf(web).lastLoadDataWithBaseURL.baseUrl)
        val page = shadowOf(web).getJavascriptInterface("APTAdAndroid")
        shadowOf(web).getJavascriptInterface("APTEnvAndroid").call("templateReady")
        page.call("onAdShowSuccess")
        if (click) {
            page.call("onClickThrough")
            page.call("open", "https://example.com/landing")
        }
    }

    /** The page reads its environment, triggers an event, and plays the ad's cached video. */
    private fun useBridges(webView: WebView) {
        val env = shadowOf(webView).getJavascriptInterface("APTEnvAndroid")
        for (name in listOf("deviceModel", "idAppUser")) {
            ExampleActivity.say("page: APTEnvAndroid.getParameter($name) = ${env.call("getParameter", name)}")
        }
        shadowOf(webView).getJavascriptInterface("APTEventAndroid")
            .call("triggerEvent", "page_opened", "{\"step\":1}", 0L, null)
        val video = shadowOf(webView).getJavascriptInterface("APTVideoAndroid")
        video.call("loadFile", "video.mp4")
        video.call("play")
        waitFor(500) { false }
        ExampleActivity.say("page heard: ${shadowOf(webView).lastLoadedUrl}")
    }

    private fun Any.call(name: String, vararg args: Any?): Any? =
        javaClass.methods.first { it.name == name && it.parameterCount == args.size }.invoke(this, *args)

    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            // The device's clock goes on with the real one, so delayed work (layout, visibility checks) runs.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }
}
