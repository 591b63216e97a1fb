/*
 * Collects an ad unit id and extra data in a mutable Builder, then fixes them in read-only fields.
 */
package com.braviria.ads

public class AdRequest(builder: Builder) {

    public constructor(builder: Builder.() -> Unit = {}) : this(Builder().apply(builder))

    public class Builder {
        public var adUnitId: String? = null

        public var additionalData: MutableMap<String, Any> = mutableMapOf()

        public fun build(): AdRequest = AdRequest(this)
    }

    public val adUnitId: String? = builder.adUnitId

    /**
     * toMap copies the map, so later Builder edits leave this request unchanged.
     */
    public val additionalData: Map<String, Any> = builder.additionalData.toMap()

    override fun toString(): String = "AdRequest(adUnitId=$adUnitId, additionalData=$additionalData)"
}
