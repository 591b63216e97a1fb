/*
 * Reads the network operator name from TelephonyManager. A missing service or name gives an empty
 * string, and an exception is logged and also gives an empty string.
 */
package com.braviria.internal

import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat

internal class NetworkOperatorNameProvider(private val contextHolder: DeviceNetworkInfo) : () -> String {
    override fun invoke(): String {
        return try {
            ContextCompat.getSystemService(contextHolder.context, TelephonyManager::class.java)?.networkOperatorName.orEmpty()
        } catch (e: Exception) {
            ErrorReporter.CORE.logError(e, NetworkOperatorNameErrorLog)
            ""
        }
    }
}
