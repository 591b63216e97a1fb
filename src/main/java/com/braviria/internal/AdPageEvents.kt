package com.braviria.internal

import com.braviria.ads.AptError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/*
 * What the ad page reports through APTAdAndroid and APTEnvAndroid (emitted into [AdViewModel.events]),
 * split into the streams AdsFragment turns into result codes.
 */

/** onAdShowSuccess. */
internal val AdViewModel.showSuccessEvents: Flow<Event>
    get() = events.filter { it is ShowSuccessEvent }

/** onClickThrough. */
internal val AdViewModel.clickEvents: Flow<Event>
    get() = events.filter { it is ClickThroughEvent }

/** onAdStarted. */
internal val AdViewModel.startEvents: Flow<Event>
    get() = events.filter { it is AdStartedEvent }

/** onAdEnded. */
internal val AdViewModel.dismissEvents: Flow<Event>
    get() = events.filter { it is AdEndedEvent }

/** grantReward. */
internal val AdViewModel.rewardGrants: Flow<Event>
    get() = events.filter { it is GrantRewardEvent }

/**
 * closeAd (null), onAdShowFailed and a failed html load (the error): the ad closes. The fragment's
 * own close (a NATIVE AdClosingEvent) is not among them.
 */
internal val AdViewModel.closeRequests: Flow<AptError?>
    get() = events.filter { (it is AdClosingEvent && it.source == EventSource.JS) || it is ErrorEvent }
        .map { (it as? AdClosingEvent)?.error ?: (it as? ErrorEvent)?.error }

/** open(uri). */
internal val AdViewModel.openRequests: Flow<OpenUriEvent>
    get() = events.filterIsInstance<OpenUriEvent>()

/** APTEnvAndroid.templateReady. */
internal val AdViewModel.templateReadyEvents: Flow<Event>
    get() = events.filter { it is TemplateReadyEvent }
