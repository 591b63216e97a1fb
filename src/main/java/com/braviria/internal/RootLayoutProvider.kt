/*
 * Finds the fragment's root FrameLayout. requireView throws before the view exists, and a missing
 * id gives null.
 */
package com.braviria.internal

import android.widget.FrameLayout
import com.braviria.R

internal class RootLayoutProvider(private val fragment: AdsFragment) : Function0<FrameLayout?> {
    override operator fun invoke(): FrameLayout? {
        return fragment.requireView().findViewById<FrameLayout>(R.id.root)
    }
}
