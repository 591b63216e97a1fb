package com.braviria.internal

import androidx.lifecycle.Lifecycle

/**
 * Moves a new banner's lifecycle to CREATED on the main thread, the only thread LifecycleRegistry
 * accepts; DESTROYED can only follow a state of at least CREATED.
 */
internal class BannerInitAction(private val owner: BannerView) : () -> Unit {
    override fun invoke() {
        if (owner.lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            owner.lifecycle.currentState = Lifecycle.State.CREATED
        }
    }
}
