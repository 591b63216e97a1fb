/*
 * Returns the device product name by reading the ro.build.product system property through
 * reflection, with Build.DEVICE as the fallback.
 */
package com.braviria.internal

import android.os.Build

internal object DeviceNameProvider : Function0<String> {
    override fun invoke(): String {
        try {
            val method = Class.forName("android.os.SystemProperties").getMethod("get", String::class.java)
            val value = method.invoke(null, "ro.build.product") as String
            // Empty or "unknown" values fall through to the Build.DEVICE fallback.
            if (value.isNotEmpty() && value != "unknown") {
                return value
            }
        } catch (cause: Throwable) {
            // Reflection failures are reported but do not stop the lookup.
            ErrorReporter.CORE.report(DeviceCodeNameErrorMessage(cause))
        }
        val device = Build.DEVICE
        // An "unknown" device becomes an empty string.
        return if (device == "unknown") "" else device
    }
}
