/*
 * Walks every entry under adsDir and reports and discards each one. An entry without a readable,
 * parseable data.json is logged and deleted at once. A valid entry is reported either as a display
 * error or as a loss, and then CacheDirCleaner is run with its bid id. Reporting and cleanup run
 * under the MainThread.computeLazy context, one entry at a time.
 */
package com.braviria.internal

import java.io.File
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal suspend fun AdsManager.loadAdsDirs() {
    // listFiles gives null when adsDir is not a readable directory, and that case is treated like
    // an empty one.
    val files = adsDir.listFiles()
    // flushJob is completed before the empty check, so it is signalled whether or not any entry is
    // found.
    flushJob.complete()
    if (files == null || files.isEmpty()) {
        LogTag.ADS.info(NoUnconsumedAdMessage)
    } else {
        for (dir in files) {
            // A data.json that is itself a directory counts as missing.
            val jsonFile = File(dir, "data.json").takeIf { it.exists() && it.isFile }
            if (jsonFile == null) {
                LogTag.ADS.info(NoJsonMessage(dir))
                try {
                    if (dir.exists() || dir.isDirectory) {
                        dir.deleteRecursively()
                    }
                } catch (e: Exception) {
                    LogTag.CORE.error(e, ClearDirErrorMessage)
                }
                continue
            }
            val jsonText = jsonFile.readText()
            // Only zero-length text lands here; text of just spaces is not empty, so it fails in
            // the JSONObject parse below instead.
            if (jsonText.isEmpty()) {
                LogTag.ADS.info(JsonFileBrokenMessage(jsonFile))
                try {
                    if (dir.exists() || dir.isDirectory) {
                        dir.deleteRecursively()
                    }
                } catch (e: Exception) {
                    LogTag.CORE.error(e, ClearDirErrorMessage)
                }
                continue
            }
            val model = try {
                AdConfig(JSONObject(jsonText))
            } catch (e: Exception) {
                LogTag.ADS.error(e, UnreadableJsonFileMessage(jsonFile))
                try {
                    if (dir.exists() || dir.isDirectory) {
                        dir.deleteRecursively()
                    }
                } catch (e1: Exception) {
                    LogTag.CORE.error(e1, ClearDirErrorMessage)
                }
                continue
            }
            // A start signal means showing had begun; otherwise the ad was never shown
            if (File(dir, "ads_start_signal").exists()) {
                val extras = AdExtras(serverPayload = model.serverPayload)
                val displayError = AdDisplayError()
                withContext(MainThread.computeLazy.value) {
                    ErrorAdDisplayReporter(this@loadAdsDirs, model.idBid, displayError, extras)()
                }
            } else {
                withContext(MainThread.computeLazy.value) {
                    AdLossReporter(
                        this@loadAdsDirs,
                        model.idBid,
                        model.serverPayload,
                        model.lossUrls,
                        LossReason.SKIP_SHOWING
                    ).report()
                }
            }
            // Cleanup runs after either report, in its own withContext block.
            withContext(MainThread.computeLazy.value) {
                CacheDirCleaner(this@loadAdsDirs, model.idBid).clean()
            }
        }
    }
}
