package com.braviria.internal

import android.app.Application
import java.io.File

/**
 * The banner's view model: an [AdViewModel] as it is, with no player.
 */
internal class BannerViewModel(
    application: Application,
    bidId: String,
    defaultAdsDir: File,
    useCase: RepositoryHolder,
) : AdViewModel(
    application,
    bidId,
    defaultAdsDir,
    useCase
)
