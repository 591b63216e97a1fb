/*
 * Receives the loaded ad of type T, or the error if loading failed.
 */
package com.braviria.ads

public interface AdLoadCallback<T : Advertising> {

    public fun onAdLoaded(advertising: T)

    public fun onAdLoadFailed(error: AptError)
}
