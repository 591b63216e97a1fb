/*
 * Holds one ad's revenue, the time the object was made, and optional fields read from a loose
 * parameter map.
 */
package com.braviria.internal

internal class AdRevenueData(
    val revenue: Double,
    params: Map<String, Any?>
) {
    val timestamp = System.currentTimeMillis()
    /**
     * If the key "precision" exists, its value is used even when it is not a String, which gives
     * null instead of falling back to "revenuePrecision".
     */
    val precision: String? =
        if (params.containsKey("precision")) params["precision"] as? String else params["revenuePrecision"] as? String
    val networkName: String? =
        if (params.containsKey("adNetwork")) params["adNetwork"] as? String else params["networkName"] as? String
    val customSdkNetworkName: String? = params["customSdkNetworkName"] as? String
}
