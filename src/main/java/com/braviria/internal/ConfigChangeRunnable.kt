/*
 * Checks the banner's screen orientation and rotation and, only when either differs from its view
 * model, stores the new values and emits an OrientationEvent.
 */
package com.braviria.internal

internal class ConfigChangeRunnable(private val view: BannerView) : Runnable {

    override fun run() {
        if (view.isAttachedToWindow) {
            try {
                val orientation = AndroidUtils.getScreenOrientation(view.resources)
                val rotation = AndroidUtils.getScreenRotation(view.context)

                // With no view model every safe call below is skipped, so nothing is stored or
                // emitted.
                if (orientation != view.adViewModel?.orientation
                    || rotation != view.adViewModel?.screenRotation
                ) {
                    view.adViewModel?.orientation = orientation
                    view.adViewModel?.screenRotation = rotation
                    view.adViewModel?.emit(OrientationEvent(orientation, rotation))
                }
            } catch (e: Exception) {
                ErrorReporter.ADS.log(e, OrientationChangeErrorMessage)
            }
        }
    }
}
