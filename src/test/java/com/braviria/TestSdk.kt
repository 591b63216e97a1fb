package com.braviria

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.braviria.internal.BraviriaInitProvider
import com.braviria.internal.KoinHolder2
import kotlinx.coroutines.cancel
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdServer

/** Starts the SDK as an app does, against a fresh stand-in ad server; one per test. */
object TestSdk {
    var server0: AdServer? = null
    const val APP_KEY = "v01p01test0042"

    /** A new SDK instance and container: the SDK is a process singleton, and the tests share one process. */
    fun fresh(server: AdServer): Braviria {
        server0 = server
        org.robolectric.shadows.ShadowLog.stream = System.out
        endPreviousSdk()
        Braviria.Companion::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(Braviria, null)
        closeSdk()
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

    /**
     * Ends the previous test's SDK as its process would end: its coroutines, its container (Koin keeps
     * singletons in the module objects until the application is closed) and the process-wide lifecycle
     * watcher, which the new application must register again.
     */
    fun endPreviousSdk() {
        val field = Braviria.Companion::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
        (field.get(Braviria) as? kotlinx.coroutines.CoroutineScope)?.cancel()
        KoinHolder2.koinApplication?.close()
        com.braviria.internal.LifecycleWatcher2.apply {
            registered.set(false)
            activityCount.set(0)
            foregroundEvents.resetReplayCache()
        }
    }
}

/**
 * Closes the SDK's Koin application after a test. The test runner keeps one class loader for all tests of a
 * class, and the SDK's modules are top-level values whose single definitions keep their instances until the
 * application that made them is closed: without this, the next test's SDK gets the previous one's services
 * (and its server address).
 */
fun TestSdk.closeSdk() {
    KoinHolder2.koinApplication?.close()
    KoinHolder2.koinApplication = null
}
