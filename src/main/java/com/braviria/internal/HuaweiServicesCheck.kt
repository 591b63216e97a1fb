package com.braviria.internal

import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Checks whether Huawei Mobile Services are available.
 */
internal class HuaweiServicesCheck(private val provider: OdidProvider) : () -> Boolean {
    override fun invoke(): Boolean {
        val openDeviceClass = "com.huawei.hms.opendevice.OpenDevice"
        return runCatching {
            // The HMS SDK is optional, so it has to be on the classpath first
            runCatching {
                Class.forName(openDeviceClass)
            }.onFailure {
                Logger2.CORE.log(ClassNotFoundMessage(openDeviceClass))
                // Non-local return leaves invoke directly, so the outer getOrElse never sees this
                // failure.
                return false
            }
            // Only the result code 0 makes invoke return true; any other code or exception gives
            // false.
            HuaweiApiAvailability.getInstance()
                .isHuaweiMobileServicesAvailable(provider.context)
        }.getOrElse {
            Logger2.CORE.log(OdidUnavailableMessage(it))
            return false
        } == 0
    }
}
