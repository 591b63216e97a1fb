/*
 * Robolectric tests of SDK initialization against the AdServer. They cover the install and
 * session_start events, malformed app keys, a repeated initialize, and the order of precedence
 * among remote, app and default config. They also cover session renewal after a long background,
 * the event queue's handling of server errors, and the prefetch folder. Each test starts from
 * TestSdk.fresh or TestSdk.initialized and checks the requests the server received. sessionIds
 * reads session ids out of those requests, and backgroundFor sends a Robolectric activity to the
 * background and brings it back.
 */
package com.braviria

import android.app.Activity
import com.braviria.internal.MessageException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.io.File
import standin.AdServer

@RunWith(RobolectricTestRunner::class)
class InitializeTest {
    private val server = AdServer()

    @After
    fun stop() = TestSdk.end(server)

    @Test
    fun initializeSendsInstallAndSessionStartWithTheParams() {
        val sdk = TestSdk.fresh(server)
        // Set before initialize, so the install event carries it as app.idAppUser.
        sdk.params.userId = "user-1"
        sdk.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)

        assertTrue(sdk.isInitialized)
        assertEquals("0.2.0", sdk.version)
        TestSdk.await("install and session_start") {
            TestSdk.eventNames(server).containsAll(listOf("install", "session_start"))
        }
        // Picks the first event request whose raw body holds the quoted name install.
        val install = server.received().first { it.action() == "event" && "\"install\"" in it.body }
        assertEquals("user-1", install.json()!!.getJSONObject("app").getString("idAppUser"))
    }

    @Test
    fun malformedAppKeysThrowAndLeaveTheSdkUninitialized() {
        val sdk = TestSdk.fresh(server)
        // Each key must throw MessageException; passing the key as the assertion message names the
        // key that failed.
        for (key in listOf("", "v01p01a", "v02p01test0042", "v01p02test0042")) {
            assertThrows(key, MessageException::class.java) { sdk.initialize(TestSdk.appActivity(), key) }
            // isInitialized must stay false after every failed call.
            assertFalse(sdk.isInitialized)
        }
    }

    @Test
    fun aSecondInitializeOnlyWarns() {
        val sdk = TestSdk.initialized(server)
        // A second call with a different key must change nothing.
        sdk.initialize(TestSdk.appActivity(), "v01p01other0007")

        assertTrue(sdk.isInitialized)
        TestSdk.await("install and session_start") {
            TestSdk.eventNames(server).containsAll(listOf("install", "session_start"))
        }
        // Exactly one install event, so the second call started no new install.
        assertEquals(1, TestSdk.eventNames(server).count { it == "install" })
        // No request may carry the second call's key.
        assertTrue(server.received().all { it.json()?.optString("appKey") in listOf(null, "", TestSdk.APP_KEY) })
    }

    @Test
    fun remoteConfigWinsOverTheAppsConfigWhichWinsOverTheDefault() {
        val sdk = TestSdk.fresh(server)
        sdk.config.apiUrlPrefix = "app/"
        server.setRemoteConfig(JSONObject().put("apiUrlPrefix", "remote/"))
        sdk.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)

        TestSdk.await("a request under the remote prefix") { server.received().any { it.path.startsWith("/remote/v1/") } }
        val firstConfig = server.received().first { it.action() == "config" }
        // The first config request goes out before the remote config arrives, so it still uses the
        // app's prefix.
        assertTrue(firstConfig.path.startsWith("/app/v1/config"))
        // The app left sessionTimeout unset, so the first config request shows the default of
        // 600000.
        assertEquals(600_000L, firstConfig.json()!!.getJSONObject("conf").getLong("sessionTimeout"))
    }

    @Test
    fun aLongerBackgroundThanTheSessionTimeoutStartsANewSession() {
        val sdk = TestSdk.fresh(server)
        // Set below the 600 the app spends in the background further down, so a new session is due
        // on return.
        sdk.config.sessionTimeout = 300
        val app = Robolectric.buildActivity(Activity::class.java).setup()
        sdk.initialize(app.get(), TestSdk.APP_KEY)
        TestSdk.await("session_start") { sessionIds("session_start").size == 1 }

        backgroundFor(app, 600)

        TestSdk.await("a second session_start") { sessionIds("session_start").size == 2 }
        val (first, second) = sessionIds("session_start")
        assertNotEquals(first, second)
        TestSdk.await("session_end of the first") { "session_end" in TestSdk.eventNames(server) }
        val ended = server.events().first { it.optString("name") == "session_end" }
        // session_end must name the id of the first session.
        assertEquals(first, ended.getJSONObject("params").getString("idSession"))
    }

    @Test
    fun theEventQueueKeepsAMessageWhileTheServerIsDownAndSendsItLater() {
        val sdk = TestSdk.fresh(server)
        sdk.config.sessionTimeout = 300
        // A short eventsRetryTimeout from the remote config, so queued messages are retried within
        // the test's waits.
        server.setRemoteConfig(JSONObject().put("eventsRetryTimeout", 500))
        val app = Robolectric.buildActivity(Activity::class.java).setup()
        sdk.initialize(app.get(), TestSdk.APP_KEY)
        TestSdk.await("session_start") { sessionIds("session_start").size == 1 }

        server.setDown(429)
        backgroundFor(app, 600)
        // A request answered 429 still counts as received, so sessionIds sees it; the 25 s wait
        // leaves room for retries.
        TestSdk.await("a session_start answered 429", 25_000) { sessionIds("session_start").size == 2 }
        server.setDown(0)

        TestSdk.await("the same session_start again", 25_000) { sessionIds("session_start").size == 3 }
        val (_, failed, resent) = server.events().filter { it.optString("name") == "session_start" }
        // The resend keeps the same idEvent, so it is the queued message sent again, not a new
        // event.
        assertEquals(failed.optString("idEvent"), resent.optString("idEvent"))

        // An answer of 409 drops the message: the next session_start comes, the dropped one never again.
        server.setDown(409)
        backgroundFor(app, 600)
        TestSdk.await("a session_start answered 409", 25_000) { sessionIds("session_start").size == 4 }
        server.setDown(0)
        backgroundFor(app, 600)
        TestSdk.await("the next session_start", 25_000) { sessionIds("session_start").size == 5 }
        val ids = server.events().filter { it.optString("name") == "session_start" }.map { it.optString("idEvent") }
        // ids[3] is the session_start answered 409; it appears only once, so it was dropped and
        // never resent.
        assertEquals(1, ids.count { it == ids[3] })
    }

    @Test
    fun aStalePrefetchClearsTheFolderAndFetchesWhatTheServerLists() {
        // A file left in the prefetch folder before initialize; it must be gone afterwards.
        val prefetch = File(RuntimeEnvironment.getApplication().getDir("braviria", 0), "prefetch")
        prefetch.mkdirs()
        val left = File(prefetch, "left-over.js").apply { writeText("old") }
        TestSdk.initialized(server)
        TestSdk.await("the listed file prefetched") { File(prefetch, "video.mp4").exists() }
        assertFalse(left.exists())
        // Exactly one prefetch request, so the listing was fetched only once.
        assertEquals(1, server.received().count { it.action() == "prefetch" })
    }

    /** The idSession of each event named [name] the server received, in order. */
    private fun sessionIds(name: String): List<String> = server.received()
        .mapNotNull { it.json() }
        .filter { it.optJSONObject("params")?.optString("name") == name }
        .map { it.getJSONObject("env").getString("idSession") }

    /** The app leaves the foreground for [ms] and comes back. */
    private fun backgroundFor(app: ActivityController<Activity>, ms: Long) {
        // pause and then stop take the activity through the life-cycle steps of leaving the
        // foreground.
        app.pause().stop()
        TestSdk.await("background") { true }
        // A real sleep, so the background lasts the given number of ms in wall time.
        Thread.sleep(ms)
        app.restart().resume()
    }
}
