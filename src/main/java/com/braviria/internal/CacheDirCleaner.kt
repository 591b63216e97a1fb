/*
 * Recursively deletes the named subdirectory of the ads directory. A missing directory is only
 * logged, and an exception during deletion is reported, not thrown.
 */
package com.braviria.internal

import java.io.File

internal class CacheDirCleaner(
    private val cacheStore: AdsManager,
    private val dirName: String
) {
    fun clean() {
        val dir = File(AdsManager.getAdsDir(cacheStore), dirName)
        if (!dir.exists()) {
            ErrorReporter.ADS.log(CacheMissingMessage(dirName))

            return
        }
        try {
            if (dir.exists() || dir.isDirectory) dir.deleteRecursively()
        } catch (e: Exception) {
            ErrorReporter.CORE.report(e, ClearDirErrorMessage)
        }
    }
}
