/*
 * Runs the public load and show path, then reaches the bridge objects the SDK registered on the ad
 * WebView through Robolectric and invokes their methods by reflection, as the page's script would.
 * Replies to the page are javascript: URLs passed to loadUrl, and the RecordingWebView shadow
 * keeps them so tests can check what the page heard and when. showAd must run first because it
 * sets webView. pageFinished then delivers the WebView's onPageFinished, which decides when queued
 * events reach the page.
 */
package com.braviria

import android.os.Build
import android.webkit.WebView
import android.widget.VideoView
import com.braviria.ads.AdRequest
import com.braviria.ads.AptError
import com.braviria.ads.InterstitialAd
import com.braviria.ads.InterstitialAdLoadCallback
import com.braviria.internal.AndroidUtils
import com.braviria.internal.KoinApplicationHolder
import com.braviria.internal.ScreenRotation
import com.braviria.internal.ads.ui.BraviriaActivity
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowVideoView
import org.robolectric.shadows.ShadowWebView
import standin.AdServer

/** The ad page's calls into the SDK (APTEnvAndroid, APTEventAndroid, APTVideoAndroid) and what it hears back. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PageBridgesTest.RecordingWebView::class])
class PageBridgesTest {
    private val server = AdServer()
    /**
     * Set by showAd and read by every helper below, so every test except the one for JSON
     * conversion calls showAd first.
     */
    private lateinit var webView: WebView

    @After
    fun stop() = TestSdk.end(server)

    /** Keeps every javascript: URL the SDK loads into the page (the page's onEvent calls). */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        val scripts = CopyOnWriteArrayList<String>()

        @Implementation
        override fun loadUrl(url: String) {
            scripts.add(url)
            super.loadUrl(url)
        }
    }

    /** Loads and shows an interstitial as an app does; the page is loading but not finished. */
    private fun showAd(setup: Braviria.() -> Unit = {}) {
        // setup runs on the fresh SDK before initialize, so values such as the user id are in
        // place when the ad is requested.
        TestSdk.fresh(server).apply(setup).initialize(TestSdk.appActivity(), TestSdk.APP_KEY)
        var ad: InterstitialAd? = null
        InterstitialAd.load(AdRequest { adUnitId = "bridges" }, object : InterstitialAdLoadCallback {
            override fun onAdLoaded(advertising: InterstitialAd) { ad = advertising }
            // A failed load throws at once, so the test fails with the load error instead of
            // timing out.
            override fun onAdLoadFailed(error: AptError) = throw AssertionError("load failed: $error")
        })
        TestSdk.await("interstitial loaded") { ad != null }
        val app = TestSdk.appActivity()
        ad!!.show(app)
        // peek leaves the intent in place, so nextStartedActivity can take it on the next line.
        TestSdk.await("ad activity started") { shadowOf(app).peekNextStartedActivity() != null }
        val activity = Robolectric.buildActivity(BraviriaActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        webView = activity.findViewById(R.id.ads_web_view)!!
        // The page HTML is now in the WebView, but onPageFinished has not been delivered yet.
        TestSdk.await("page loading") { shadowOf(webView).lastLoadDataWithBaseURL != null }
    }

    /** The page finishes loading, as the WebView would report it. */
    private fun pageFinished() {
        // Calls the client the SDK set, with the base URL the page was loaded with, which is the
        // pair a real WebView passes.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
        // The always-true await only flushes the main looper, so work posted by onPageFinished
        // runs before the caller continues.
        TestSdk.await("page finished handled") { true }
    }

    /** The page calls a method of a bridge object by the name the SDK registered it under. */
    private fun page(bridge: String, method: String, vararg args: Any?): Any? {
        // Bridges are looked up by their registered JavaScript name; a missing one fails the test.
        val target = shadowOf(webView).getJavascriptInterface(bridge) ?: throw AssertionError("no $bridge")
        // Matching on name and argument count with single() makes an ambiguous or absent method
        // fail the test. Exceptions thrown by the bridge arrive wrapped in
        // InvocationTargetException.
        return target.javaClass.methods.single { it.name == method && it.parameterCount == args.size }.invoke(target, *args)
    }

    /**
     * Every URL the SDK passed to loadUrl on this WebView, in order.
     */
    private fun heard(): List<String> = Shadow.extract<RecordingWebView>(webView).scripts

    @Test
    fun envValuesReachThePage() {
        showAd { params.userId = "user-7" }
        pageFinished()
        // getParameter resolves names to environment values; deviceModel must equal Build.MODEL.
        assertEquals(Build.MODEL, page("APTEnvAndroid", "getParameter", "deviceModel"))
        assertEquals("user-7", page("APTEnvAndroid", "getParameter", "idAppUser"))
        // The phone is upright in portrait at rotation 0.
        assertEquals(ScreenRotation.PORTRAIT.value, page("APTAdAndroid", "getExactOrientation"))
    }

    @Test
    fun triggeredEventReachesTheServer() {
        showAd()
        pageFinished()
        // triggerEvent takes a name, attrs as a JSON string, a long and an id that may be null.
        // The level in attrs must reach the event's params at the server.
        page("APTEventAndroid", "triggerEvent", "page_event", """{"level":3}""", 0L, null)
        TestSdk.await("page_event at /v1/event") { TestSdk.eventNames(server).contains("page_event") }
        assertEquals(3, server.events().first { it.optString("name") == "page_event" }.getJSONObject("params").getInt("level"))
    }

    @Test
    fun nestedEventAttrsBecomeMapsAllTheWayDown() {
        // jsonToMap converts nested objects to maps at every depth and keeps a JSON null as a null
        // value under its key, so the equality check covers the key note as well.
        val attrs = AndroidUtils.jsonToMap(JSONObject("""{"level":3,"where":{"room":{"x":1},"note":null}}"""))
        assertEquals(mapOf("level" to 3, "where" to mapOf("room" to mapOf("x" to 1), "note" to null)), attrs)
    }

    @Test
    fun videoCommandReachesThePlayerAndItsEventReachesThePage() {
        showAd()
        pageFinished()
        // The VideoView sits in the activity layout beside the WebView, so it is found through the
        // root view.
        val player = shadowOf(webView.rootView.findViewById<VideoView>(R.id.video_view)) as ShadowVideoView
        // loadFile takes a file name. The player is given a local file path, and the test reads
        // that file back.
        page("APTVideoAndroid", "loadFile", "video.mp4")
        TestSdk.await("video source set") { player.videoPath != null }
        assertEquals("stand-in video", File(player.videoPath).readText())
        page("APTVideoAndroid", "play")
        TestSdk.await("player started") { player.currentVideoState == ShadowVideoView.START }
        // Player state changes go back to the page as javascript:APTVideo.onEvent calls, with the
        // event name as the first argument.
        TestSdk.await("page hears start") { heard().any { it.startsWith("javascript:APTVideo.onEvent('start'") } }
    }

    @Test
    fun badAttrsJsonAndUnknownParameterAreRefused() {
        showAd()
        pageFinished()
        // The reflective call wraps the bridge's exception, so the cause is unwrapped here.
        val thrown = try {
            page("APTEventAndroid", "triggerEvent", "bad_event", "{not json", 0L, "id-1"); null
        } catch (e: InvocationTargetException) { e.targetException }
        assertTrue(thrown is JSONException)
        assertNull(page("APTEnvAndroid", "getParameter", "noSuchParameter"))
        page("APTEventAndroid", "triggerEvent", "good_event", null, 0L, "id-2")
        TestSdk.await("good_event at /v1/event") { TestSdk.eventNames(server).contains("good_event") }
        // Checked once good_event, the later of the two triggers, has arrived.
        assertFalse(TestSdk.eventNames(server).contains("bad_event"))
    }

    @Test
    fun eventsBeforePageFinishedAreQueuedThenDelivered() {
        showAd()
        page("APTVideoAndroid", "mute")
        TestSdk.await("mute handled") { true }
        // The mute was handled, but nothing has been sent to the page yet.
        assertFalse(heard().any { it.contains("APTVideo.onEvent('mute'") })
        pageFinished()
        // No await is needed: the flush inside pageFinished already delivers the queued event.
        assertTrue(heard().any { it.startsWith("javascript:APTVideo.onEvent('mute'") })
    }
}
