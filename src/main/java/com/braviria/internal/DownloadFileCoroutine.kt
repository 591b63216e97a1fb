package com.braviria.internal

import android.net.Uri
import java.io.File
import java.io.FileNotFoundException
import java.net.URL

/**
 * Downloads an asset into the ads directory under [partsFolderName].
 */
internal suspend fun String.downloadFile(partsFolderName: String, inputSource: AssetAdsSource): File {
    // "this" is the url of the asset
    val filename = File(requireNotNull(Uri.parse(this).lastPathSegment)).name
    // Only the URL's last path segment names the file; a URL without one fails requireNotNull.
    val target = File(inputSource.defaultAdsDir.get(), AndroidUtils.joinPaths(partsFolderName, filename))
    inputSource.fileLoader.download(URL(this), target, 0, 30000L)
    // A missing or non-regular file after download raises FileNotFoundException.
    if (!target.exists() || !target.isFile) {
        throw FileNotFoundException("There is no file: " + target.canonicalPath)
    }

    return target
}
