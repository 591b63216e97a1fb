/*
 * Bundles a directory provider, event tracker, asset manager and file downloader as an AdMarker,
 * with the shared index file filter.
 */
package com.braviria.internal

import android.content.res.AssetManager
import java.io.File

internal class AssetAdsSource(
    val defaultAdsDir: Provider<File>,
    val eventTracker: EventTracker,
    val assetManager: AssetManager,
    val fileLoader: FileDownloader
) : AdMarker {

    /**
     * indexFileFilter is the same for every instance.
     */
    val indexFileFilter = IndexFileFilter.FILTER
}
