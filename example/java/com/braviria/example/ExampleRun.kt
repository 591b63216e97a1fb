package com.braviria.example

import android.content.Intent
import android.os.Looper
import com.braviria.internal.BraviriaInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.AdServer

/**
 * The host side of the example: Robolectric stands for the device, the stand-in server for the ad
 * server, and this class plays the ad page's part. Arguments: -Dexample.args="APP_KEY UNIT..."
 */
@RunWith(RobolectricTestRunner::class)
class ExampleRun {
    private val args = System.getProperty("example.args")?.split(" ")?.filter { it.isNotEmpty() }.orEmpty()
    private val appKey = args.getOrElse(0) { "v01p01example42" }
    private val server = AdServer()

    @Test
    fun run() {
        // The device: the SDK's content provider starts with the process, the app came from a store.
        Robolectric.setupContentProvider(BraviriaInitProvider::class.java, "com.braviria.initprovider")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")

        val intent = Intent(app, ExampleActivity::class.java)
            .putExtra(ExampleActivity.API_HOST, server.url())
            .putExtra(ExampleActivity.APP_KEY, appKey)
        Robolectric.buildActivity(ExampleActivity::class.java, intent).setup()
        waitFor { server.events().size >= 2 }
        server.events().forEach { ExampleActivity.say("server received event ${it.optString("name")}") }
        server.stop()
    }

    private fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
