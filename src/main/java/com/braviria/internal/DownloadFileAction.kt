/*
 * Downloads one asset into destDir and, if it is cacheable, also keeps a copy in the manager's
 * prefetch directory. A cacheable file already present is skipped. Any outcome without a file on
 * disk ends in HttpRequestException.
 */
package com.braviria.internal

import java.io.File
import java.io.IOException

internal class DownloadFileAction(
    val request: HttpAssetInfo,
    val destDir: File,
    val cache: AdsManager,
    val retries: Int,
    val timeout: Long,
    val name: String,
) {
    suspend fun run() {
        val url = request.uri
        val destFile = fileInside(destDir, request.name)
            ?: throw HttpRequestException(
                url = url.toString(),
                e = NoSuchFileException(
                    file = File(request.name),
                    reason = "Invalid file name for: $url",
                ),
            )
        // Only cacheable requests are skipped when a file already exists, so non-cacheable assets
        // are fetched again every time.
        if (request.cacheable && destFile.exists()) {
            ErrorReporter.CORE.log(
                SkippedFileLogMessage(
                    fileName = name,
                    url = url,
                ),
            )
            return
        }
        cache.fileLoader.download(
            url = url,
            destFile = destFile,
            retries = retries,
            responseTimeout = timeout,
        )
        // The download call alone does not prove success, so a missing file afterwards is turned
        // into an exception.
        if (destFile.exists()) {
            val cachedFile = fileInside(
                cache.prefetchDir,
                request.name,
            )
            // The copy is made only when the prefetch copy is absent, and a copy failure is logged
            // without failing the download.
            if (request.cacheable && cachedFile != null && !cachedFile.exists()) {
                try {
                    destFile.copyTo(cachedFile)
                        .exists()
                } catch (e: IOException) {
                    ErrorReporter.CORE.error(e, CopyFailureMessage)
                }
            }
        } else {
            throw HttpRequestException(
                url = url.toString(),
                e = NoSuchFileException(
                    file = destFile,
                    reason = "Couldn't download file: $url",
                ),
            )
        }
    }

    /**
     * Resolves fileName under dir and returns null when its canonical path falls outside dir, e.g.
     * dir /d/a with name "../b" resolves to /d/b, which does not start with "/d/a/".
     */
    private fun fileInside(dir: File, fileName: String): File? {
        val file = File(dir, fileName)
        val basePath = dir.canonicalFile.path
        val targetPath = file.canonicalFile.path
        // The trailing separator keeps a sibling such as /d/ab from matching base /d/a.
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return if (targetPath.startsWith(prefix)) file else null
    }
}
