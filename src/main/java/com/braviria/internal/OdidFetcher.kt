/*
 * Suspends until the Huawei open device client's ODID task finishes, turning its callbacks into
 * one returned id info or null.
 */
package com.braviria.internal

import com.huawei.hms.opendevice.OpenDevice
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

internal class OdidFetcher(private val host: OdidProvider) : suspend (CoroutineScope) -> AdvertisingIdInfo? {
    override suspend fun invoke(scope: CoroutineScope): AdvertisingIdInfo? = suspendCoroutine { continuation ->
        try {
            val client = OpenDevice.getOpenDeviceClient(host.context)
            // The coroutine stays suspended until a listener resumes it; a continuation resumes
            // only once, so the catch path and the listeners must not both resume it.
            client.odid.apply {
                addOnSuccessListener(OdidSuccessListener(host, continuation))
                addOnFailureListener(OdidFailureListener(continuation))
            }
        } catch (e: Throwable) {
            // Logged, and the caller resumes with null, as on a failed task.
            Logger.CORE.error(e, OdidErrorLambda)
            continuation.resume(null)
        }
    }
}
