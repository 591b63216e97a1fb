/*
 * Receives display, click, hide and display-failure events for a shown ad of type T.
 */
package com.braviria.ads

public interface AdShowListener<T : Advertising> {

    public fun onAdDisplayed(advertising: T)

    public fun onAdClicked(advertising: T)

    public fun onAdHidden(advertising: T)

    public fun onAdDisplayFailed(advertising: T, error: AptError)
}
