/*
 * Reports whether an advertising id can be read: the client class must load by reflection and
 * Google Play services must report success for the holder's context. A throwable from either step
 * is logged as a warning and yields false.
 */
package com.braviria.internal

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

internal class AdvertisingIdAvailabilityCheck(private val holder: GaidProvider) : () -> Boolean {
    override fun invoke(): Boolean {
        val className = "com.google.android.gms.ads.identifier.AdvertisingIdClient"
        return try {
            // Play services are asked only when the advertising id client class is present
            val classAvailable = try {
                // Only presence is probed; the loaded class itself is not used.
                Class.forName(className)
                true
            } catch (e: Throwable) {
                ErrorReporter.CORE.warn(ClassNotFoundMessage(className))
                false
            }
            classAvailable && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(holder.context) == ConnectionResult.SUCCESS
        } catch (e: Throwable) {
            ErrorReporter.CORE.warn(GaidUnavailableMessage(e))
            false
        }
    }
}
