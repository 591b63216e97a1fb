/*
 * When invoked, passes the host banner's root and the fixed code 8 to its advertising holder's
 * sendResult.
 */
package com.braviria.internal

internal class AdViewCallback(private val host: BannerView) : (Unit) -> Unit {

	override fun invoke(unit: Unit) {
		val adHolder = BannerView.advertisingOf(host)
		adHolder.sendResult(host.root, 8)
	}
}
