/*
 * Reads omidPartnerVersion from the remote config JSON, returning null when the key is absent.
 */
package com.braviria.internal

internal class OmidPartnerVersionGetter(private val source: RemoteConfig) : () -> String? {
    override fun invoke(): String? =
        if (source.json.has("omidPartnerVersion")) source.json.optString("omidPartnerVersion") else null
}
