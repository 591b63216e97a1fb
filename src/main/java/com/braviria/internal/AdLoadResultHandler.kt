/*
 * Turns the outcome of an ad load into AdController state and a callback. An error sets the state
 * to ERROR and reports onAdLoadFailed. Otherwise the response is stored and the state becomes
 * READY before onAdLoaded receives the controller itself. Both callbacks go through
 * runOnMainThread, and anything thrown while dispatching is logged instead of passed on to whoever
 * called the handler.
 */
package com.braviria.internal

import com.braviria.ads.AdLoadCallback
import com.braviria.ads.Advertising
import com.braviria.ads.AptError
import com.braviria.internal.MainThread.runOnMainThread

internal class AdLoadResultHandler (
    val callback: AdLoadCallback<*>,
    val state: AdController,
) : Function2<AdInfo?, AptError?, Unit> {

    override fun invoke(response: AdInfo?, error: AptError?) {
        // A null error is taken to mean the response is non-null, since the success branch
        // dereferences it with !!.
        if (error != null) {
            try {
                // The state assignment sits inside the try, so a failure while setting it is
                // logged too.
                state.state = AdState.ERROR
                runOnMainThread {
                    callback.onAdLoadFailed(error)
                }
            } catch (e: Exception) {
                ErrorReporter.ADS.log(e) {"Error in ad load error callback"}
            }
        } else {
            // The ad and the READY state are stored before dispatch, so the callback sees the
            // finished controller.
            state.loadedAd = response!!
            state.state = AdState.READY
            try {
                runOnMainThread {
                    // The cast holds because the controller itself is handed over as the
                    // Advertising argument.
                    @Suppress("UNCHECKED_CAST")
                    (callback as AdLoadCallback<Advertising>).onAdLoaded(state)
                }
            } catch (e: Exception) {
                ErrorReporter.ADS.log(e) {"Error in ad load callback"}
            }
        }
    }
}
