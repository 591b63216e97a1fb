/*
 * Probes the secure settings for advertising_id and limit_ad_tracking; if limit_ad_tracking is
 * missing, getInt throws SettingNotFoundException, which is logged as a warning and yields false.
 */
package com.braviria.internal

import android.provider.Settings

public class AfidAvailabilityCheck(
    private val provider: AdvertisingIdProvider
) : () -> Boolean {

    override fun invoke(): Boolean = try {
        val contentResolver = provider.context.contentResolver
        Settings.Secure.getString(contentResolver, "advertising_id")
        Settings.Secure.getInt(contentResolver, "limit_ad_tracking")
        // Both reads only probe availability; their values are discarded.
        true
    } catch (e: Settings.SettingNotFoundException) {
        LogTag.CORE.warn(AfidUnavailableMessage(e))
        false
    }
}
