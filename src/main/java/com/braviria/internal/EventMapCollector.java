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
        // The first matching instanceof wins, so subtypes must come before their parent types.
        if (event instanceof NativeEvent) {
            this.sink.sendEvent(new AdViewEvent());
        } else if (event instanceof AptErrorEvent) {
            this.sink.sendEvent(new AdCloseEvent());
        } else if (event instanceof NativeEvent3) {
            this.sink.sendEvent(new OnScreenEvent());
        } else if (event instanceof NativeSourceEvent) {
            this.sink.sendEvent(new OffScreenEvent());
        } else if (event instanceof OrientationEvent) {
            this.sink.sendEvent(new OrientationChangeEvent2((OrientationEvent) event));
        } else if (event instanceof NativeStringUrlEvent) {
            this.sink.sendEvent(new OpenEvent((NativeStringUrlEvent) event));
        } else if (event instanceof NativeUrlEvent) {
            this.sink.sendEvent(new OpenExternalEvent((NativeUrlEvent) event));
        } else if (event instanceof NativeUriEvent) {
            this.sink.sendEvent(new LocationChangeAttemptEvent((NativeUriEvent) event));
        }
        return Unit.INSTANCE;
    }
}
