/*
 * Forwards to the mediator only events whose source is NATIVE; null events and other sources are
 * dropped.
 */
package com.braviria.internal

import androidx.lifecycle.MediatorLiveData

internal class NativeEventObserver(
    private val liveData: MediatorLiveData<Any?>
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if ((value as Event?)?.source == EventSource.NATIVE) {
            liveData.value = value
        }
    }
}
