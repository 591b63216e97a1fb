/*
 * Maps ad-level events from a flow into AdEvents for a BraviriaJsBridge. View, close, on-screen
 * and off-screen events become named events with no payload. Orientation, open, open-external and
 * URI events are wrapped together with their source event. Each emit sends at most one event.
 */
package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventMapCollector implements FlowCollector {
    public final BraviriaJsBridge sink;

    public EventMapCollector(BraviriaJsBridge bridge) {
        this.sink = bridge;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Event event = (Event) value;
        if (event instanceof NativeAdViewEvent) {
            this.sink.sendEvent(new AdViewEvent());
        } else if (event instanceof AdClosingEvent) {
            this.sink.sendEvent(new AdCloseEvent());
        } else if (event instanceof NativeOnScreenEvent) {
            this.sink.sendEvent(new OnScreenEvent());
        } else if (event instanceof NativeOffScreenEvent) {
            this.sink.sendEvent(new OffScreenEvent());
        } else if (event instanceof OrientationEvent) {
            this.sink.sendEvent(new OrientationChangeMessage((OrientationEvent) event));
        } else if (event instanceof NativeOpenEvent) {
            this.sink.sendEvent(new OpenEvent((NativeOpenEvent) event));
        } else if (event instanceof NativeOpenExternalEvent) {
            this.sink.sendEvent(new OpenExternalEvent((NativeOpenExternalEvent) event));
        } else if (event instanceof NativeUriEvent) {
            this.sink.sendEvent(new LocationChangeAttemptEvent((NativeUriEvent) event));
        }
        // Unmatched event types are ignored; the collector returns Unit without suspending.
        return Unit.INSTANCE;
    }
}
