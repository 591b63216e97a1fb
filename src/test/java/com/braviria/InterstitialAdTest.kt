package com.braviria

import android.webkit.WebView
import com.braviria.ads.AdRequest
import com.braviria.ads.AptError
import com.braviria.ads.InterstitialAd
import com.braviria.ads.InterstitialAdLoadCallback
import com.braviria.ads.InterstitialAdShowListener
import com.braviria.internal.ads.ui.BraviriaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.AdServer

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {
    private val server = AdServer()
    private val heard = mutableListOf<String>()

    @After
    fun stop() = server.stop()

    private val listener = object : InterstitialAdShowListener() {
        override fun onAdDisplayed(advertising: InterstitialAd) { heard += "displayed" }
        override fun onAdClicked(advertising: InterstitialAd) { heard += "clicked" }
        override fun onAdHidden(advertising: InterstitialAd) { heard += "hidden" }
        override fun onAdDisplayFailed(advertising: InterstitialAd, error: AptError) { heard += "failed ${error.code}" }
    }

    @Test
    fun loadShowAndThePageReportsShowClickAndClose() {
        TestSdk.initialized(server)
        val ad = TestSdk.loadInterstitial("unit-1")!!
        assertTrue(ad.canShowAd())
        ad.onAdShowListener = listener

        val app = TestSdk.appActivity()
        ad.show(app)
        val page = TestSdk.showAdActivity(app)
        assertTrue(page.html.contains("Ad unit-1"))
        page.finishLoading()
        TestSdk.await("displayed") { heard.isNotEmpty() }
        page.bridge.call("onClickThrough")
        page.bridge.call("closeAd")
        page.systemTakesDownWhenFinished()
        TestSdk.await("hidden") { "hidden" in heard }
        assertEquals(listOf("displayed", "clicked", "hidden"), heard)
    }
}
