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
            this.sink.sendEvent(new LoadEvent());
        } else if (event instanceof NativeEventWithFlag) {
            this.sink.sendEvent(new StartEvent((NativeEventWithFlag) event));
        } else if (event instanceof NativeEventWithFlagAlt) {
            this.sink.sendEvent(new StopMessage((NativeEventWithFlagAlt) event));
        } else if (event instanceof NativeMuteEvent) {
            this.sink.sendEvent(new MuteEvent());
        } else if (event instanceof NativeUnmuteEvent) {
            this.sink.sendEvent(new UnmuteEvent());
        } else if (event instanceof SizedSourceEvent) {
            this.sink.sendEvent(new VolumeChangeEvent((SizedSourceEvent) event));
        } else if (event instanceof NativeEvent4) {
            this.sink.sendEvent(new TimeChangeMessage((NativeEvent4) event));
        } else if (event instanceof SizedSource) {
            this.sink.sendEvent(new SizeChangeEvent((SizedSource) event));
        } else if (event instanceof SizedJsSourceEvent) {
            this.sink.sendEvent(new PositionChangeEvent((SizedJsSourceEvent) event));
        } else if (event instanceof SourcedCodeEvent) {
            this.sink.sendEvent(new BackgroundColorChangeEvent((SourcedCodeEvent) event));
        }
        // Events of any other type are dropped without dispatching anything.
        return Unit.INSTANCE;
    }
}
