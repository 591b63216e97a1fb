package com.braviria

import com.braviria.internal.MessageException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.AdServer

@RunWith(RobolectricTestRunner::class)
class InitializeTest {
    private val server = AdServer()

    @After
    fun stop() = server.stop()

    @Test
    fun initializeSendsInstallAndSessionStartWithTheParams() {
        val sdk = TestSdk.fresh(server)
        sdk.params.userId = "user-1"
        sdk.initialize(TestSdk.appActivity(), TestSdk.APP_KEY)

        assertTrue(sdk.isInitialized)
        assertEquals("0.2.0", sdk.version)
        TestSdk.await("install and session_start") {
            TestSdk.eventNames(server).containsAll(listOf("install", "session_start"))
        }
        server.received().forEach { println(it) }
    }
}
