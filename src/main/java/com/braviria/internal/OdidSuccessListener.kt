/*
 * Huawei task success callback that stores the returned ODID as cached advertising info on the
 * provider and resumes the waiting coroutine with it.
 */
package com.braviria.internal

import com.huawei.hmf.tasks.OnSuccessListener
import com.huawei.hms.support.api.opendevice.OdidResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OdidSuccessListener(
    private val owner: OdidProvider,
    private val continuation: Continuation<AdvertisingIdInfo?>,
) : OnSuccessListener<OdidResult> {
    override fun onSuccess(result: OdidResult) {
        owner.cachedConfig = AdvertisingIdInfo(result.id, false)
        continuation.resume(owner.cachedConfig)
    }
}
