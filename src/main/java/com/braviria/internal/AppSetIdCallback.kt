/*
 * Caches a received App Set ID on the provider as advertising-id info with limit-ad-tracking
 * false, then resumes the suspended caller with it.
 */
package com.braviria.internal

import com.google.android.gms.appset.AppSetIdInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

@Suppress("CanBeParameter")
internal class AppSetIdCallback(
    private val holder: GmsAdIdProvider,
    private val continuation: Continuation<Any?>
) : (AppSetIdInfo) -> Unit {
    override fun invoke(info: AppSetIdInfo) {
        holder.cachedInfo = AdvertisingIdInfo(info.id, isLimitAdTracking = false)
        continuation.resume(holder.cachedInfo)
    }
}
