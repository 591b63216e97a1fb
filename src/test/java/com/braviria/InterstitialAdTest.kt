/*
 * Drives interstitial ads end to end under Robolectric. TestSdk starts the SDK against an AdServer
 * and loads through the public API, and the test plays the ad page by calling the APTAdAndroid
 * bridge object and the WebView client directly. The shared recorder turns each show-listener
 * callback into a string in heard, so each test asserts the exact order of callbacks. The ad
 * activity is built by hand from the intent that show() started, and systemTakesDownWhenFinished
 * destroys it once it finishes itself. stop runs after every test to drain the SDK's main executor
 * and stop the server.
 */
package com.braviria

import com.braviria.ads.AptError
import com.braviria.ads.InterstitialAd
import com.braviria.ads.InterstitialAdShowListener
import com.braviria.internal.InterstitialAdImpl
import com.braviria.internal.mediation.ExtendedInterstitialAdShowListener
import android.content.Intent
import android.os.Looper
import java.io.File
import java.time.Duration
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdServer

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {
    /**
     * JUnit makes a new instance for each test, so neither the server nor heard carries state from
     * one test to the next.
     */
    private val server = AdServer()
    /**
     * Callbacks in arrival order. Failure entries carry the error code, so the order and the codes
     * are checked with one list comparison.
     */
    private val heard = mutableListOf<String>()

    /**
     * Runs after each test. It waits until the SDK's main executor has run everything already
     * queued, then stops the server; TestSdk.end explains why the drain matters for later tests.
     */
    @After
    fun stop() = TestSdk.end(server)

    /**
     * Shared by every test here that needs only the four public callbacks.
     * eachPageReportReachesTheListenerOnce installs its own extended listener instead.
     */
    private val recorder = object : InterstitialAdShowListener() {
        override fun onAdDisplayed(advertising: InterstitialAd) { heard += "displayed" }
        override fun onAdClicked(advertising: InterstitialAd) { heard += "clicked" }
        override fun onAdHidden(advertising: InterstitialAd) { heard += "hidden" }
        override fun onAdDisplayFailed(advertising: InterstitialAd, error: AptError) { heard += "failed ${error.code}" }
    }

    /**
     * Happy path: the page HTML holds the ad unit and the script setup, displayed, clicked and
     * hidden arrive in that order, and the page's open call starts an ACTION_VIEW intent on the
     * app activity.
     */
    @Test
    fun loadShowAndThePageReportsShowClickAndClose() {
        TestSdk.initialized(server)
        val ad = TestSdk.loadInterstitial("unit-1")!!
        assertTrue(ad.canShowAd())
        ad.onAdShowListener = recorder

        val app = TestSdk.appActivity()
        ad.show(app)
        val page = TestSdk.showAdActivity(app)
        // The loaded HTML must name the unit and contain the script line that assigns APTAd.
        assertTrue(page.html.contains("Ad unit-1") && page.html.contains("w.APTAd = channel()"))
        page.finishLoading()
        // Displayed is awaited only after onPageFinished has been delivered.
        TestSdk.await("displayed") { heard.isNotEmpty() }
        // onClickThrough produces clicked, while open separately launches the landing URL, so
        // reporting a click and opening a link are two page calls.
        page.bridge.call("onClickThrough")
        page.bridge.call("open", "https://example.com/landing")
        var opened: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured inside the
        // poll rather than read again afterwards.
        TestSdk.await("the link opened") { shadowOf(app).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("https://example.com/landing", opened!!.dataString)
        // closeAd makes the activity finish itself. Hidden is awaited only after the test has torn
        // the activity down.
        page.bridge.call("closeAd")
        page.systemTakesDownWhenFinished()
        TestSdk.await("hidden") { "hidden" in heard }
        assertEquals(listOf("displayed", "clicked", "hidden"), heard)
        // The ad's WebView leaves its container and is destroyed a second later.
        assertNull(page.webView.parent)
        // Advancing the main looper's clock by one second lets the delayed destroy run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        assertTrue(shadowOf(page.webView).wasDestroyCalled())
    }

    @Test
    fun templateReadyBeforeThePageFinishesKeepsTheAdPastTheTemplateTimeout() {
        server.setRemoteConfig(JSONObject().put("eventsTemplateReadyTimeout", 300))
        TestSdk.initialized(server)
        val ad = TestSdk.loadInterstitial("unit-1")!!.apply { onAdShowListener = recorder }
        val app = TestSdk.appActivity()
        ad.show(app)
        val page = TestSdk.showAdActivity(app)
        // templateReady goes to the APTEnvAndroid object, not the APTAdAndroid bridge, and is sent
        // before finishLoading.
        shadowOf(page.webView).getJavascriptInterface("APTEnvAndroid").call("templateReady")
        page.finishLoading()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000))
        // An always-true await skips the loop but still idles the main looper once, which flushes
        // work posted during idleFor.
        TestSdk.await("main looper") { true }
        // Still not finishing, so the template timeout did not close the ad.
        assertFalse(page.controller.get().isFinishing)
        assertEquals(listOf("displayed"), heard)
        page.bridge.call("closeAd")
        page.systemTakesDownWhenFinished()
    }

    @Test
    fun loadFailsBeforeInitializeAndWhenTheServerRefuses() {
        // fresh resets the SDK without calling initialize.
        TestSdk.fresh(server)
        assertNull(TestSdk.loadInterstitial("unit-1"))
        // Each load overwrites loadError, so each assertion reads the error of the load just
        // before it.
        assertEquals(10001, TestSdk.loadError!!.code)

        TestSdk.initialized(server)
        assertNull(TestSdk.loadInterstitial("unit-fail"))
        assertTrue(TestSdk.loadError!!.message!!.contains("No ad for unit-fail"))
        assertNull(TestSdk.loadInterstitial("unit-noshow"))
        assertEquals(10004, TestSdk.loadError!!.code)
    }

    @Test
    fun showIsRefusedBeforeLoadWhileShowingAndAfterTheAdFinished() {
        TestSdk.initialized(server)
        val app = TestSdk.appActivity()
        // Constructed directly, so it was never loaded.
        val unloaded = InterstitialAdImpl().apply { onAdShowListener = recorder }
        unloaded.show(app)
        unloaded.show(app)
        TestSdk.await("refusals") { heard.size == 2 }
        assertEquals(listOf("failed 10003", "failed 14"), heard)
        // None of the refused shows started an activity.
        assertNull(shadowOf(app).nextStartedActivity)

        heard.clear()
        val ad = TestSdk.loadInterstitial("unit-1")!!.apply { onAdShowListener = recorder }
        ad.show(app)
        // canShowAd turns false as soon as show is called, before the ad activity exists.
        assertFalse(ad.canShowAd())
        // This show is refused. showAdActivity then takes the first show's intent, and the final
        // assertion checks that no other intent followed.
        ad.show(app)
        val page = TestSdk.showAdActivity(app)
        page.bridge.call("closeAd")
        page.systemTakesDownWhenFinished()
        ad.show(app)
        TestSdk.await("refusal after finish") { heard.size == 3 }
        // The refusal with 13 comes before hidden because it is reported at once, while hidden
        // waits for teardown.
        assertEquals(listOf("failed 13", "hidden", "failed 12"), heard)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /** The page's calls become result codes in AdsFragment, which AdResultReceiver turns into callbacks. */
    @OptIn(InternalAPI::class)
    @Test
    fun eachPageReportReachesTheListenerOnce() {
        // finishLoading and onClickThrough are each sent twice, yet displayed and clicked must
        // each be heard only once.
        TestSdk.initialized(server)
        val ad = TestSdk.loadInterstitial("unit-1")!!
        // The extended listener adds showSucceeded, started and ended, so the page's lifecycle
        // reports are checked in the same list as the public callbacks.
        ad.onAdShowListener = object : ExtendedInterstitialAdShowListener() {
            override fun onAdDisplayed(advertising: InterstitialAd) { heard += "displayed" }
            override fun onAdClicked(advertising: InterstitialAd) { heard += "clicked" }
            override fun onAdHidden(advertising: InterstitialAd) { heard += "hidden" }
            override fun onAdDisplayFailed(advertising: InterstitialAd, error: AptError) { heard += "failed" }
            override fun onAdShowSucceeded() { heard += "showSucceeded" }
            override fun onAdStarted() { heard += "started" }
            override fun onAdEnded() { heard += "ended" }
        }
        val app = TestSdk.appActivity()
        ad.show(app)
        val page = TestSdk.showAdActivity(app)
        page.finishLoading()
        page.finishLoading()
        // Each call is followed by a looper flush, so its callback lands before the next call and
        // the order is fixed.
        for (call in listOf("onAdShowSuccess", "onAdStarted", "onClickThrough", "onClickThrough", "onAdEnded")) {
            page.bridge.call(call)
            TestSdk.await(call) { true }
        }
        page.bridge.call("closeAd")
        page.systemTakesDownWhenFinished()
        TestSdk.await("hidden") { "hidden" in heard }
        assertEquals(listOf("displayed", "showSucceeded", "started", "clicked", "ended", "hidden"), heard)
    }

    @Test
    fun aPageFailureEndsTheAdWithItsCodeAndNoHidden() {
        TestSdk.initialized(server)
        val ad = TestSdk.loadInterstitial("unit-1")!!.apply { onAdShowListener = recorder }
        val app = TestSdk.appActivity()
        ad.show(app)
        val page = TestSdk.showAdActivity(app)
        page.finishLoading()
        // onAdShowFailed takes a code, a message and a detail string, and the code reaches the
        // listener unchanged.
        page.bridge.call("onAdShowFailed", 77, "broken", "detail")
        page.systemTakesDownWhenFinished()
        ad.show(app)
        // Uses >= 3 so that a surplus callback fails the exact list check rather than timing out.
        TestSdk.await("failures") { heard.size >= 3 }
        assertEquals(listOf("displayed", "failed 77", "failed 14"), heard)
        TestSdk.await("error_ad_display") { "error_ad_display" in TestSdk.eventNames(server) }
    }

    @Test
    fun releaseOfAnUnshownAdReportsTheLossAndDeletesItsCache() {
        TestSdk.initialized(server)
        val ad = TestSdk.loadInterstitial("unit-1")!!
        val ads = File(RuntimeEnvironment.getApplication().getDir("braviria", 0), "ads")
        // The load left exactly one entry under braviria/ads, and its name is the bid id that the
        // loss URL and event must carry.
        val bid = ads.list()!!.single()
        ad.release()
        TestSdk.await("ad_loss and the loss URL") {
            server.received().any { it.path == "/loss?bid=$bid&reason=1" } &&
                server.events().any { it.optString("name") == "ad_loss" && it.optJSONObject("params")?.optString("idBid") == bid }
        }
        TestSdk.await("cache deleted") { !File(ads, bid).exists() }
    }
}
