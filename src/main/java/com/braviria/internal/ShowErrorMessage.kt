/*
 * Builds the show-failure log text, with null when nothing is loaded.
 */
package com.braviria.internal

internal class ShowErrorMessage(private val adHolder: AdController) : () -> String {
    override fun invoke() = "Couldn't show advertising: ${adHolder.loadedAd?.idBid}"
}
