/*
 * Tests the mediation adapter: it initializes the SDK, takes consent flags, reports revenue and
 * switches debug logging. Revenue it tracks becomes ad_revenue events and also feeds session
 * figures that later requests carry in env: a count, the last price, network and precision, a
 * running average and a maximum. Consent values land in the app block of the next ad request. Each
 * test starts from TestSdk.fresh, so the adapter, not TestSdk.initialized, performs
 * initialization.
 */
package com.braviria

import com.braviria.ads.AdRequest
import com.braviria.ads.AptError
import com.braviria.ads.InterstitialAd
import com.braviria.ads.InterstitialAdLoadCallback
import com.braviria.internal.mediation.MediationAdapter
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import standin.AdServer

@OptIn(InternalAPI::class)
@RunWith(RobolectricTestRunner::class)
class MediationAdapterTest {
    private val server = AdServer()

    @After
    fun stop() = TestSdk.end(server)

    /** The request body of the last ad_revenue event whose params name [network]. */
    private fun revenueRequest(network: String): JSONObject = server.received().map { it.json() }.last {
        it?.optJSONObject("params")?.optJSONObject("params")?.optString("adNetwork") == network
    }!!

    @Test
    fun adapterInitializesTracksRevenueAndLaterRequestsCarryConsentAndSession() {
        TestSdk.fresh(server)
        val adapter = MediationAdapter.newAdapter()
        adapter.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)
        assertTrue(adapter.isInitialized())
        assertEquals("0.2.0", adapter.version)
        adapter.setConsent(true)
        adapter.setConsentString("consent-1")
        adapter.setDoNotSell(true)
        adapter.setAgeRestrictedUser(false)
        adapter.trackRevenue("ad_revenue", 2.0, mapOf("adNetwork" to "net-a", "precision" to "exact"))
        adapter.trackRevenue("ad_revenue", 4.0, mapOf("adNetwork" to "net-b", "precision" to "estimated"))
        TestSdk.await("two revenue events") { TestSdk.eventNames(server).count { it == "ad_revenue" } == 2 }

        // The load exists only to make the SDK send an ad request whose body carries those values,
        // so its callbacks do nothing.
        InterstitialAd.load(AdRequest { adUnitId = "med-unit" }, object : InterstitialAdLoadCallback {
            override fun onAdLoaded(advertising: InterstitialAd) {}
            override fun onAdLoadFailed(error: AptError) {}
        })
        TestSdk.await("a later ad request") { server.received().any { it.action() == "ad" } }
        val body = server.received().first { it.action() == "ad" }.json()!!
        val app = body.getJSONObject("app")
        assertEquals("consent-1", app.getString("mediationConsentString"))
        assertTrue(app.getBoolean("mediationTcfGdprApplies"))
        // The adapter was never given this string; the SDK builds it from the settings made above.
        assertEquals("1YY-", app.getString("mediationUsPrivacyConsentString"))
        assertFalse(app.getBoolean("mediationIsAgeRestrictedUser"))
        val env = body.getJSONObject("env")
        // sessionAdsShown counts tracked revenues, not ads this SDK displayed, so it is 2 although
        // no ad was shown.
        assertEquals(2, env.getInt("sessionAdsShown"))
        assertEquals(4.0, env.getDouble("lastAdPrice"), 0.0)
        assertEquals("net-b", env.getString("lastAdNetworkName"))
        assertEquals("estimated", env.getString("lastAdPrecision"))
    }

    @Test
    fun revenueBeforeInitializeIsDroppedAndNotCounted() {
        TestSdk.fresh(server)
        val adapter = MediationAdapter.newAdapter()
        adapter.trackRevenue("ad_revenue", 5.0, mapOf("adNetwork" to "early"))
        adapter.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)
        TestSdk.await("session_start") { "session_start" in TestSdk.eventNames(server) }

        assertFalse("ad_revenue" in TestSdk.eventNames(server))
        // session_start has arrived, so the last event request shows the session state right after
        // start.
        val env = server.received().last { it.action() == "event" }.json()!!.getJSONObject("env")
        assertEquals(0, env.getInt("sessionAdsShown"))
        assertFalse(env.has("lastAdPrice"))
    }

    @Test
    fun averageHalvesTowardEachRevenueAndMaxKeepsTheHighest() {
        TestSdk.fresh(server)
        val adapter = MediationAdapter.newAdapter()
        adapter.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)
        adapter.trackRevenue("ad_revenue", 2.0, mapOf("adNetwork" to "n1"))
        adapter.trackRevenue("ad_revenue", 4.0, mapOf("adNetwork" to "n2"))
        adapter.trackRevenue("ad_revenue", 1.0, mapOf("adNetwork" to "n3"))
        TestSdk.await("three revenue events") { TestSdk.eventNames(server).count { it == "ad_revenue" } == 3 }

        // 2 is taken as is; then (2 + 4) / 2 = 3; then (3 + 1) / 2 = 2, not the mean 7/3.
        val env = revenueRequest("n3").getJSONObject("env")
        assertEquals(3, env.getInt("sessionAdsShown"))
        // Because each price moves the average halfway toward it, order matters: the prices 1, 2,
        // 4 would give 1, then 1.5, then 2.75.
        assertEquals(2.0, env.getDouble("sessionAdsAvgPrice"), 0.0)
        // The maximum stays 4 even though the last price was 1.
        assertEquals(4.0, env.getDouble("sessionAdsMaxPrice"), 0.0)
    }

    @Test
    fun activatorQueuedBeforeInitializeRunsOnceTheAdapterIsActivated() {
        server.setRemoteConfig(JSONObject().put("enabledState", true))
        TestSdk.fresh(server)
        val adapter = MediationAdapter.newAdapter()
        var runs = 0
        adapter.setImpressionListeningActivator { runs++ }
        // Nothing has run before initialize.
        assertEquals(0, runs)

        adapter.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)
        TestSdk.await("the activator to run") { runs == 1 }

        // Once activated, a block set later runs at once.
        var later = false
        adapter.setImpressionListeningActivator { later = true }
        assertTrue(later)
    }

    @Test
    fun enableDebugSwitchesTheSdkDebugModeAndLogOutput() {
        val sdk = TestSdk.fresh(server)
        val adapter = MediationAdapter.newAdapter()
        adapter.enableDebug(true)
        adapter.log("adapter-says-on", null)
        // fresh already sets debugEnabled to true, so this check alone does not show that
        // enableDebug(true) took effect; the false case and the log lines do.
        assertEquals(true, sdk.config.debugEnabled)

        adapter.enableDebug(false)
        adapter.log("adapter-says-off", null)
        assertEquals(false, sdk.config.debugEnabled)
        val logged = ShadowLog.getLogs().joinToString("\n") { it.msg }
        assertTrue(logged.contains("adapter-says-on"))
        assertFalse(logged.contains("adapter-says-off"))
    }
}
