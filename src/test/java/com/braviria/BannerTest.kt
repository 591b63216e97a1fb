/*
 * Robolectric tests of the banner's life cycle against the AdServer. Each test initializes the SDK
 * through TestSdk, puts a BraviriaBannerView into an activity, and checks three things: the
 * callbacks recorded by Calls, the requests and events the server received, and the state of the
 * banner's WebView. Helpers load a banner and move it on or off screen. They also pump the main
 * looper so the delayed visibility checks run. pageFinished plays the ad page by finishing the
 * WebView's load and handing back its APTAdAndroid bridge. The After hook ends the SDK and the
 * server, so each test starts fresh.
 */
package com.braviria

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import com.braviria.ads.AptError
import com.braviria.ads.BannerAdListener
import com.braviria.ads.BraviriaAdSize
import com.braviria.ads.BraviriaBannerView
import com.braviria.internal.BraviriaJsBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standin.AdServer

/**
 * The qualifiers fix a 320x480 dp screen at mdpi, where dp equal px, so the banner's on-screen
 * share follows from its top margin alone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
class BannerTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own server, which stop
     * then hands to TestSdk.end.
     */
    private val server = AdServer()

    /**
     * Runs after every test, passed or failed.
     */
    @After
    fun stop() = TestSdk.end(server)

    /** Every callback the banner reports, in order. */
    private class Calls : BannerAdListener {
        // Callback names in arrival order, so a test can assert both which callbacks came and in
        // what sequence.
        val names = mutableListOf<String>()
        // Holds the error of the latest loadFailed or displayFailed; each new failure overwrites
        // it.
        var error: AptError? = null
        override fun onAdLoaded(view: BraviriaBannerView) { names += "loaded" }
        override fun onAdLoadFailed(view: BraviriaBannerView, error: AptError) { names += "loadFailed"; this.error = error }
        override fun onAdDisplayed(view: BraviriaBannerView) { names += "displayed" }
        override fun onAdDisplayFailed(view: BraviriaBannerView, error: AptError) { names += "displayFailed"; this.error = error }
        override fun onAdHidden(view: BraviriaBannerView) { names += "hidden" }
        override fun onAdClicked(view: BraviriaBannerView) { names += "clicked" }
        override fun onAdLeftApplication(view: BraviriaBannerView) { names += "leftApplication" }
    }

    /** A banner in the app's activity (content 320x480 px), [top] px from the content's top, loaded until onAdLoaded. */
    private fun loadedBanner(calls: Calls, top: Int = 0): BraviriaBannerView {
        val activity = TestSdk.appActivity()
        val content = FrameLayout(activity)
        // The content fills the whole 320x480 px screen, so a top margin alone moves the banner
        // past the screen's edges.
        activity.setContentView(content, ViewGroup.LayoutParams(320, 480))
        val banner = BraviriaBannerView(activity, "banner-unit", BraviriaAdSize.BANNER)
        banner.setAdListener(calls)
        // The banner is 50 px high, so a negative top hides part of it above the screen; for
        // example, top -30 leaves 20 px, which is 40 %.
        content.addView(banner, FrameLayout.LayoutParams(320, 50).apply { topMargin = top })
        banner.load()
        // Waits for either outcome, so a failed load ends the wait at once and the next assertion
        // shows the failure instead of a timeout.
        TestSdk.await("onAdLoaded") { "loaded" in calls.names || "loadFailed" in calls.names }
        // Loading alone must report nothing but loaded; in particular, no displayed yet.
        assertEquals(listOf("loaded"), calls.names)
        return banner
    }

    /** Lets layout and the visibility checks (100 ms after each pre-draw) run for half a second. */
    private fun settle() = repeat(5) {
        // The short real sleep gives the SDK's other threads time to post their work before the
        // looper is idled.
        Thread.sleep(20)
        // Robolectric's main-looper clock only moves when idled, so the delayed visibility checks
        // would never run without this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun moveTo(banner: BraviriaBannerView, top: Int) {
        (banner.layoutParams as FrameLayout.LayoutParams).topMargin = top
        // The new margin takes effect only at the next layout pass, which settle then runs.
        banner.requestLayout()
        settle()
    }

    private fun webViewOf(banner: BraviriaBannerView): WebView {
        // Depth-first search that returns the first WebView met in child order.
        fun find(v: View): WebView? = v as? WebView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The !! fails the test at once when the banner holds no WebView.
        return find(banner)!!
    }

    /** The page plays its part: the WebView finishes loading the ad's html, and the page calls APTAdAndroid. */
    private fun pageFinished(banner: BraviriaBannerView): BraviriaJsBridge {
        val webView = webViewOf(banner)
        // Until the shadow has recorded a loadDataWithBaseURL call, there is no base URL to
        // finish.
        TestSdk.await("the ad's html in the WebView") { shadowOf(webView).lastLoadDataWithBaseURL != null }
        // Robolectric's WebView loads nothing by itself, so onPageFinished is called by hand with
        // the base URL the SDK passed.
        shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadDataWithBaseURL.baseUrl)
        // Runs whatever onPageFinished posted to the main looper before the visibility check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, webView.visibility)
        // This is the object the SDK registered under APTAdAndroid; the test uses it to make the
        // page's calls.
        return shadowOf(webView).getJavascriptInterface("APTAdAndroid") as BraviriaJsBridge
    }

    @Test
    fun bannerLoadsDisplaysOnceWhenVisibleReportsClickAndHidesOnDestroy() {
        TestSdk.initialized(server)
        val calls = Calls()
        val banner = loadedBanner(calls)
        // The ad request's params must carry the size of BraviriaAdSize.BANNER, which is 320x50.
        val ad = server.received().first { it.action() == "ad" }.json()!!.getJSONObject("params")
        assertEquals(320, ad.getInt("width"))
        assertEquals(50, ad.getInt("height"))

        // settle runs inside the condition, so each poll also advances the looper clock that
        // drives the visibility check.
        TestSdk.await("onAdDisplayed") { settle(); "displayed" in calls.names }
        // ad_view reaches the server through the event queue, so it is awaited separately from the
        // callback.
        TestSdk.await("ad_view event") { "ad_view" in TestSdk.eventNames(server) }

        val page = pageFinished(banner)
        // templateReady is called through APTEnvAndroid before the click, as a working page would
        // do.
        shadowOf(webViewOf(banner)).getJavascriptInterface("APTEnvAndroid").call("templateReady")
        // A click-through followed by opening a landing URL is expected to give clicked and then
        // leftApplication.
        page.onClickThrough()
        page.open("https://example.com/landing")
        TestSdk.await("onAdClicked and onAdLeftApplication") { "leftApplication" in calls.names }

        banner.destroy()
        TestSdk.await("onAdHidden") { "hidden" in calls.names }
        // The full list also proves that nothing else, such as a second displayed, came in
        // between.
        assertEquals(listOf("loaded", "displayed", "clicked", "leftApplication", "hidden"), calls.names)
    }

    @Test
    fun displayedOnlyOnceTheAdsMinAdViewPctIsOnScreen() {
        TestSdk.initialized(server)
        val calls = Calls()
        // minAdViewPct is 50: 30 of the banner's 50 px above the screen leaves 40 % on screen.
        val banner = loadedBanner(calls, top = -30)
        settle()
        // At 40 % on screen, below the ad's 50 %, the banner has reported only loaded.
        assertEquals(listOf("loaded"), calls.names)
        // A top of -20 leaves 30 of 50 px on screen, which is 60 % and passes the 50 % threshold.
        moveTo(banner, -20)
        TestSdk.await("onAdDisplayed at 60 %") { settle(); "displayed" in calls.names }
        TestSdk.await("ad_view event") { "ad_view" in TestSdk.eventNames(server) }

        // Off screen and back, and out of the layout and in again: still displayed once.
        moveTo(banner, -100)
        moveTo(banner, 0)
        val parent = banner.parent as ViewGroup
        parent.removeView(banner)
        settle()
        // Detaching the banner and attaching it again must not reset its once-only display.
        parent.addView(banner)
        settle()
        assertEquals(listOf("loaded", "displayed"), calls.names)
        // The server must likewise have received exactly one ad_view event.
        assertEquals(1, TestSdk.eventNames(server).count { it == "ad_view" })
    }

    @Test
    fun destroyingOneBannerLeavesTheOthersDisplayedWhenSeen() {
        TestSdk.initialized(server)
        // This banner sits on screen; destroying it must not stop the tracking of the other
        // banner.
        val destroyed = loadedBanner(Calls())
        val calls = Calls()
        // With top -100 and a height of 50, this banner starts wholly above the screen and is not
        // displayed until it is moved.
        val offScreen = loadedBanner(calls, top = -100)
        destroyed.destroy()
        // The banner is moved fully on screen after the other one was destroyed.
        moveTo(offScreen, 0)
        TestSdk.await("onAdDisplayed of the other banner") { settle(); "displayed" in calls.names }
    }

    @Test
    fun aSecondLoadShowsTheNewAdInOneNewWebViewAndReportsItsClickOnce() {
        TestSdk.initialized(server)
        val calls = Calls()
        val banner = loadedBanner(calls)
        TestSdk.await("onAdDisplayed") { settle(); "displayed" in calls.names }
        // Kept so the test can later check that the first WebView is destroyed and removed.
        val first = webViewOf(banner)
        TestSdk.await("the first ad's html") { shadowOf(first).lastLoadDataWithBaseURL != null }

        banner.load()
        TestSdk.await("the second onAdLoaded") { calls.names.count { it == "loaded" } == 2 }
        settle()
        val second = webViewOf(banner)
        // The old WebView must be both destroyed and detached from the view tree.
        assertTrue(shadowOf(first).wasDestroyCalled() && first.parent == null)
        TestSdk.await("the second ad's html") { shadowOf(second).lastLoadDataWithBaseURL != null }
        // Different base URLs show that the second WebView holds the new ad, not a reload of the
        // old one.
        assertNotEquals(shadowOf(first).lastLoadDataWithBaseURL.baseUrl, shadowOf(second).lastLoadDataWithBaseURL.baseUrl)
        pageFinished(banner).onClickThrough()
        TestSdk.await("onAdClicked") { "clicked" in calls.names }
        // Exactly one clicked, so the destroyed first WebView reported no duplicate.
        assertEquals(1, calls.names.count { it == "clicked" })
    }

    @Test
    fun loadBeforeInitializeAndAfterDestroyFails() {
        // fresh returns an SDK that is not yet initialized.
        val sdk = TestSdk.fresh(server)
        val activity = TestSdk.appActivity()
        val calls = Calls()
        val banner = BraviriaBannerView(activity, "banner-unit", BraviriaAdSize.BANNER)
        banner.setAdListener(calls)
        banner.load()
        TestSdk.await("onAdLoadFailed before initialize") { "loadFailed" in calls.names }
        // 10001 is the code asserted for a load before initialize.
        assertEquals(10001, calls.error!!.code)

        sdk.initialize(activity, TestSdk.APP_KEY)
        // Destroy comes before the load, so the expected failure is the one for a destroyed
        // banner, which carries its own code.
        banner.destroy()
        // Cleared so the wait sees the new failure, not the one from before initialize.
        calls.names.clear()
        banner.load()
        TestSdk.await("onAdLoadFailed after destroy") { "loadFailed" in calls.names }
        assertEquals(10005, calls.error!!.code)
        // Neither load may reach the server as an ad request.
        assertTrue(server.received().none { it.action() == "ad" })
    }

    @Test
    fun pageThatNeverReportsTemplateReadyFailsTheDisplay() {
        TestSdk.initialized(server)
        val calls = Calls()
        val banner = loadedBanner(calls)
        TestSdk.await("onAdDisplayed") { settle(); "displayed" in calls.names }
        pageFinished(banner)

        // No templateReady within the template-ready timeout (eventsTemplateReadyTimeout, 5000 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_000))
        // Once the 5000 ms have passed on the looper clock, the missing templateReady must surface
        // as onAdDisplayFailed.
        TestSdk.await("onAdDisplayFailed") { "displayFailed" in calls.names }
        assertEquals(10019, calls.error!!.code)
        TestSdk.await("error_ad_display event") { "error_ad_display" in TestSdk.eventNames(server) }
        // displayFailed comes after displayed; the earlier display is not withdrawn.
        assertEquals(listOf("loaded", "displayed", "displayFailed"), calls.names)
    }
}
