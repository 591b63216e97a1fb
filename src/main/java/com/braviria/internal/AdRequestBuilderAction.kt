/*
 * Fills a builder with an existing request's ad unit id and extra data, then runs the caller's
 * configure step last, so values it sets override the copied ones.
 */
package com.braviria.internal

import com.braviria.ads.AdRequest

internal class AdRequestBuilderAction(private val request: AdRequest, private val configure: (AdRequest.Builder) -> Unit) : Function1<AdRequest.Builder, Unit> {
    override fun invoke(builder: AdRequest.Builder) {
        builder.adUnitId = request.adUnitId
        // A mutable copy, so edits made through the builder leave the source request's map
        // untouched.
        builder.additionalData = request.additionalData.toMutableMap()
        configure.invoke(builder)
    }
}
