/*
 * Reports the device's total RAM in bytes from ActivityManager.MemoryInfo, or 0 when the
 * ActivityManager service cannot be obtained.
 */
package com.braviria.internal

import android.app.ActivityManager
import androidx.core.content.ContextCompat

internal class TotalMemoryProvider(private val contextHolder: DeviceNetworkInfo) : () -> Long {
    override fun invoke(): Long {
        val activityManager = ContextCompat.getSystemService(contextHolder.context, ActivityManager::class.java)

        return if (activityManager == null) {
            0L
        } else {
            val memoryInfo = ActivityManager.MemoryInfo()
            // getMemoryInfo fills the passed object in place, so totalMem is read only after this
            // call.
            activityManager.getMemoryInfo(memoryInfo)

            memoryInfo.totalMem
        }
    }
}
