/*
 * Reads omidPartnerName from the remote config JSON, returning null when the key is absent.
 */
package com.braviria.internal

internal class OmidPartnerNameGetter(private val source: RemoteConfig) : () -> String? {
    override fun invoke(): String? =
        if (source.json.has("omidPartnerName")) source.json.optString("omidPartnerName") else null
}
