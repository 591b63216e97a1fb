package com.braviria.internal

/**
 * Provides advertising information.
 *
 * @property id Advertizing identifier.
 * @property isLimitAdTracking Whether ad tracking is prohibited by user or not.
 */
internal data class IdInfo(
    val id: String,
    val isLimitAdTracking: Boolean,
)
