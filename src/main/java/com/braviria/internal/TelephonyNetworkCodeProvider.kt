package com.braviria.internal

import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

/**
 * Provides telephony network code (MCC_MNC) for the device.
 *
 * @param parent DeviceNetworkInfo instance to access context
 */
internal class TelephonyNetworkCodeProvider(private val parent: DeviceNetworkInfo) : () -> String {
    /**
     * Returns telephony network code (MCC_MNC), or an empty string if it is not available.
     */
    override fun invoke(): String {
        try {
            val telephonyManager = ContextCompat.getSystemService(
                parent.context,
                TelephonyManager::class.java
            )
            val networkOperator = telephonyManager?.networkOperator
            // networkOperator is null when no TelephonyManager is available, and empty when no
            // operator is registered. A value shorter than three characters makes substring throw,
            // which the catch below turns into "".
            if (!networkOperator.isNullOrEmpty()) {
                // The first three digits are the MCC, the rest is the MNC
                val mcc = networkOperator.substring(0, 3)
                val mnc = networkOperator.substring(3)
                // For example, "23415" becomes "234_15".
                return "${mcc}_$mnc"
            }
        } catch (e: Exception) {
            ErrorReporter.CORE.logError(e) { "Failed to retrieve telephony network code" }
        }
        // Empty string covers both the unavailable case and any failure.
        return ""
    }
}
