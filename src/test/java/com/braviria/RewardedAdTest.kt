/*
 * Checks when a rewarded ad grants its reward, using the same load, show and page-bridge steps as
 * the interstitial tests. showAndPlay runs the common part and hands the page to each test, which
 * then asserts the exact callback order. Rewarded falls after displayed and any click and before
 * hidden. It is absent after a page failure or when the page turns the grant off.
 */
package com.braviria

import com.braviria.ads.AptError
import com.braviria.ads.RewardedAd
import com.braviria.ads.RewardedAdShowListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.AdServer

@RunWith(RobolectricTestRunner::class)
class RewardedAdTest {
    private val server = AdServer()
    private val heard = mutableListOf<String>()

    @After
    fun stop() = TestSdk.end(server)

    /** The listener an app implements. */
    private val recorder = object : RewardedAdShowListener() {
        override fun onAdDisplayed(advertising: RewardedAd) { heard += "displayed" }
        override fun onAdClicked(advertising: RewardedAd) { heard += "clicked" }
        override fun onAdHidden(advertising: RewardedAd) { heard += "hidden" }
        override fun onAdDisplayFailed(advertising: RewardedAd, error: AptError) { heard += "failed ${error.code}" }
        override fun onUserRewarded(advertising: RewardedAd) { heard += "rewarded" }
    }

    /** Loads, shows and lets the page finish loading, then plays [page] and lets the system take the activity down. */
    private fun showAndPlay(page: (FullscreenPage) -> Unit) {
        TestSdk.initialized(server)
        val ad = TestSdk.loadRewarded("unit-r")!!
        ad.onAdShowListener = recorder
        val app = TestSdk.appActivity()
        ad.show(app)
        val shown = TestSdk.showAdActivity(app)
        shown.finishLoading()
        page(shown)
        // Each page script here ends by closing or failing the ad, so the activity finishes itself
        // and this teardown can proceed.
        shown.systemTakesDownWhenFinished()
    }

    @Test
    fun theRewardArrivesBeforeHiddenWhenThePageCloses() {
        showAndPlay { it.bridge.call("closeAd") }
        TestSdk.await("hidden") { "hidden" in heard }
        assertEquals(listOf("displayed", "rewarded", "hidden"), heard)
    }

    @Test
    fun thePagesClickReachesTheListenerAndItsShowSuccessNoSecondDisplayed() {
        showAndPlay {
            it.bridge.call("onAdShowSuccess")
            it.bridge.call("onClickThrough")
            it.bridge.call("closeAd")
        }
        TestSdk.await("hidden") { "hidden" in heard }
        assertEquals(listOf("displayed", "clicked", "rewarded", "hidden"), heard)
    }

    @Test
    fun noRewardAfterAnError() {
        showAndPlay { it.bridge.call("onAdShowFailed", 5, "broken", "detail") }
        // Only two entries: neither a reward nor hidden follows a page failure.
        TestSdk.await("failure") { heard.size == 2 }
        assertEquals(listOf("displayed", "failed 5"), heard)
    }

    @Test
    fun noRewardWhenThePageTurnsTheGrantOff() {
        showAndPlay {
            // Turning the grant off before close removes rewarded but keeps hidden.
            it.bridge.call("setGrantReward", false)
            it.bridge.call("closeAd")
        }
        TestSdk.await("hidden") { "hidden" in heard }
        assertEquals(listOf("displayed", "hidden"), heard)
    }
}
