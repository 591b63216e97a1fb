package com.braviria.internal

internal class BillingResult(responseCode: Int, debugMessage: String) {
    val responseCode = responseCode

    /**
     * Reads both values by reflection. A missing method or wrong return type throws.
     */
    @Suppress("unused")
    constructor(obj: Any) : this(
        responseCode = obj.javaClass.getMethod("getResponseCode")
            .invoke(obj) as Int,
        debugMessage = obj.javaClass.getMethod("getDebugMessage")
            .invoke(obj) as String
    )

    // Used when no connection to Google billing could be made.
    constructor() : this(-1, "Couldn't connect to google billing.")
}
