/*
 * Builds an OrientationDetector on the fragment's context whose listener calls
 * scheduleLayoutUpdate on that fragment.
 */
package com.braviria.internal

internal class FragmentOrientationDetectorProvider(private val fragment: AdsFragment) : () -> OrientationDetector {
    override fun invoke() = OrientationDetector(
        fragment.requireContext(),
        FragmentOrientationListener(fragment)
    )
}
