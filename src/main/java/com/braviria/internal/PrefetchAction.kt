/*
 * Downloads one named asset into the prefetch directory with the given retry count and timeout,
 * then stores the current time under prefetch_timestamp in preferences.
 */
package com.braviria.internal

import java.io.File

internal class PrefetchAction(
    private val config: HttpAssetInfo,
    private val storage: AdsManager,
    private val retryCount: Int,
    private val timeoutMillis: Long,
) {
    suspend fun execute() {
        val file = File(AdsManager.getPrefetchDir(storage), config.name)
        storage.fileLoader.download(config.uri, file, retryCount, timeoutMillis)

        val prefetchDir = AdsManager.getPrefetchDir(storage)
        if (!prefetchDir.exists()) return

        // The prefetch time is stored only when the directory holds files.
        val files = prefetchDir.listFiles()
        // listFiles gives null when the path is not a directory or on an I/O error, which also
        // skips the write.
        if (!files.isNullOrEmpty()) {
            val prefs = storage.prefsProvider.value
            prefs.edit().putLong("prefetch_timestamp", System.currentTimeMillis()).apply()
        }
    }
}
