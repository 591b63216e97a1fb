/*
 * Receives banner lifecycle events, each with the BraviriaBannerView concerned; failed loads and
 * displays also carry an AptError.
 */
package com.braviria.ads

public interface BannerAdListener {

    public fun onAdLoaded(view: BraviriaBannerView)

    public fun onAdLoadFailed(view: BraviriaBannerView, error: AptError)

    public fun onAdDisplayed(view: BraviriaBannerView)

    public fun onAdDisplayFailed(view: BraviriaBannerView, error: AptError)

    public fun onAdHidden(view: BraviriaBannerView)

    public fun onAdClicked(view: BraviriaBannerView)

    public fun onAdLeftApplication(view: BraviriaBannerView)
}
