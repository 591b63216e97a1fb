package com.braviria

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.braviria.internal.BraviriaInitProvider
import com.braviria.internal.KoinHolder2
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdServer

/** Starts the SDK as an app does, against a fresh stand-in ad server; one per test. */
object TestSdk {
    var server0: AdServer? = null
    const val APP_KEY = "v01p01test0042"

    /** A new SDK instance and container (the SDK is a process singleton; each test is a new process here). */
    fun fresh(server: AdServer): Braviria {
        server0 = server
        org.robolectric.shadows.ShadowLog.stream = System.out
        Braviria.Companion::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(Braviria, null)
        KoinHolder2.koinApplication = null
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
    fun await(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) {
                server0?.received()?.forEach { println("RECEIVED $it") }
                throw AssertionError("Timed out waiting for $what")
            }
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun eventNames(server: AdServer): List<String> = server.events().map { it.optString("name") }
}

/**
 * Closes the SDK container of the test before: Koin keeps each single instance in the module objects
 * (process-wide vals), so without this a later test's container would hand out the earlier config,
 * HTTP client and server address. Call it in @After, after the test's last await.
 */
fun TestSdk.closeContainer() {
    KoinHolder2.koinApplication?.close()
}
