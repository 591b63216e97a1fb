/*
 * Reads the stored openUdid preference, with a missing value read as empty, into an
 * AdvertisingIdInfo and stores it in the provider's config. On any exception it logs the error and
 * returns null.
 */
package com.braviria.internal

internal class OpenUdidLoader(
    private val holder: MrgsDeviceIdProvider
) {

    fun load(): AdvertisingIdInfo? =
        try {
            val openUdid = holder.lazyProvider.value
                .getString("openUdid", "")
                .orEmpty()

            AdvertisingIdInfo(openUdid, false).also { holder.config = it }
        } catch (e: Exception) {
            ErrorReporter.CORE.log(e, OpenUdidLogMessage)

            null
        }
}
