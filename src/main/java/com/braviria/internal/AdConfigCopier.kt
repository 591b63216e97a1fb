/*
 * Copies nine AdConfig properties onto an AdInfoFields session, overwriting those fields on each
 * call; the source is read at call time, so later changes to it appear in later copies.
 */
package com.braviria.internal

@Suppress("CanBeParameter")
internal class AdConfigCopier(private val source: AdConfig) : (AdInfoFields) -> Unit {
    override fun invoke(session: AdInfoFields) {
        session.pendingRequests = source.cacheItems
        session.completedRequests = source.lossUrls
        session.isLoaded = source.enableOMSdk
        session.isShowing = source.viewShowStatusBar
        session.enabled = source.grantReward
        session.config = source.serverPayload
        session.lastRequestTime = source.minFreeRam
        session.lastShowTime = source.minFreeAppRam
        session.retryCount = source.minAdViewPct
    }
}
