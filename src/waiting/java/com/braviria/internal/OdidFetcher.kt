package com.braviria.internal

import com.huawei.hms.opendevice.OpenDevice
import kotlin.coroutines.suspendCoroutine

/**
 * The continuation is handed to both listeners; the call suspends until one of them resumes it.
 */
internal class OdidFetcher(private val host: ConfigProvider) {
    suspend fun fetch(): String? = suspendCoroutine { continuation ->
        try {
            val client = OpenDevice.getOpenDeviceClient(host.context)
            client.odid.apply {
                addOnSuccessListener(OdidSuccessListener(host, continuation))
                addOnFailureListener(BillingFailureListener(continuation))
            }
        } catch (e: Throwable) {
            // Only logged; the continuation is not resumed here.
            Logger.CORE.error(e, OdidErrorLambda)
        }
    }
}
