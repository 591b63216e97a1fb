package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventDispatchCollector implements FlowCollector {
    public final VideoWebBridge sink;

    public EventDispatchCollector(VideoWebBridge bridge) {
        this.sink = bridge;
    }

    /**
     * Maps native video events to web events; each emission dispatches at most one event.
     */
    @Override
    public final Object emit(Object value, Continuation continuation) {
        Event event = (Event) value;
        // The first matching branch wins, so a subtype must be tested before its parent type.
        if (event instanceof NativeEvent2) {
            this.sink.dispatchEvent(new LoadEvent());
        } else if (event instanceof NativeEventWithFlag) {
            this.sink.dispatchEvent(new StartEvent((NativeEventWithFlag) event));
        } else if (event instanceof NativeEventWithFlagAlt) {
            this.sink.dispatchEvent(new StopMessage((NativeEventWithFlagAlt) event));
        } else if (event instanceof NativeMuteEvent) {
            this.sink.dispatchEvent(new MuteEvent());
        } else if (event instanceof NativeUnmuteEvent) {
            this.sink.dispatchEvent(new UnmuteEvent());
        } else if (event instanceof SizedSourceEvent) {
            this.sink.dispatchEvent(new VolumeChangeEvent((SizedSourceEvent) event));
        } else if (event instanceof NativeEvent4) {
            this.sink.dispatchEvent(new TimeChangeMessage((NativeEvent4) event));
        } else if (event instanceof SizedSource) {
            this.sink.dispatchEvent(new SizeChangeEvent((SizedSource) event));
        } else if (event instanceof SizedJsSourceEvent) {
            this.sink.dispatchEvent(new PositionChangeEvent((SizedJsSourceEvent) event));
        } else if (event instanceof SourcedCodeEvent) {
            this.sink.dispatchEvent(new BackgroundColorChangeEvent((SourcedCodeEvent) event));
        }
        // Events of any other type are dropped without dispatching anything.
        return Unit.INSTANCE;
    }
}
