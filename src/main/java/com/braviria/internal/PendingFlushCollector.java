/*
 * Marks a WebViewBridge ready when its flow emits, sends every queued event in order, and then
 * empties the queue while holding the queue's lock.
 */
package com.braviria.internal;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

@SuppressWarnings("unchecked")
public final class PendingFlushCollector implements FlowCollector {
    public final WebViewBridge owner;

    public PendingFlushCollector(WebViewBridge bridge) {
        this.owner = bridge;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        WebViewBridge bridge = this.owner;
        // The emitted value is ignored. Each emission sets ready and drains whatever is queued, so
        // a second emission on an empty queue sends nothing.
        bridge.ready = true;
        ArrayList<AdEvent> events = bridge.pendingEvents;
        synchronized (events) {
            for (AdEvent event : bridge.pendingEvents) {
                bridge.sendEvent(event);
            }
            bridge.pendingEvents.clear();
        }
        return Unit.INSTANCE;
    }
}
