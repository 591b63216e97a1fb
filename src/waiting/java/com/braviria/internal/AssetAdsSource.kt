package com.braviria.internal

import android.content.res.AssetManager

internal class AssetAdsSource(
    override val defaultAdsDir: Provider,
    override val eventTracker: EventTracker,
    override val assetManager: AssetManager,
    override val fileLoader: FileDownloader
) : AdMarker {

    /**
     * defaultState is the same for every instance.
     */
    override val defaultState = IndexFileFilter.FILTER
}
