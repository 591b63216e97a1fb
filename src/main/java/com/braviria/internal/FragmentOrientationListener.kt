package com.braviria.internal

/**
 * This class represents a callback reference to execute when the orientation of the
 * device changes.
 *
 * @param owner The AdsFragment instance that owns this reference.
 */
internal class FragmentOrientationListener(private val owner: AdsFragment) : () -> Unit {
    /**
     * Holds a strong reference to the fragment and only delegates to it.
     */
    override fun invoke() {
        owner.scheduleLayoutUpdate()
    }
}
