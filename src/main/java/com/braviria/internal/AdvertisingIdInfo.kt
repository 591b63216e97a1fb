package com.braviria.internal

/**
 * Provides advertising information.
 *
 * @property id Advertizing identifier.
 * @property isLimitAdTracking Whether ad tracking is prohibited by user or not.
 */
data class AdvertisingIdInfo(
    val id: String,
    val isLimitAdTracking: Boolean,
) {
    val advertisingId get() = id
    val limitAdTracking get() = isLimitAdTracking
}
