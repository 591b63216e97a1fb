/*
 * Turns player events from a flow into named AdEvents and sends them through a VideoWebBridge.
 * emit tests the event against each native type in order and builds the matching outgoing event.
 * Start, stop, volume, time, size, position and background-color events pass their source into the
 * constructor so it can fill the payload.
 */
package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class EventDispatchCollector implements FlowCollector {
    public final VideoWebBridge sink;

    public EventDispatchCollector(VideoWebBridge bridge) {
        this.sink = bridge;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast expects the flow to carry only Event values; any other type throws
        // ClassCastException.
        Event event = (Event) value;
        if (event instanceof NativeLoadEvent) {
            this.sink.sendEvent(new LoadEvent());
        } else if (event instanceof NativeStartEvent) {
            this.sink.sendEvent(new StartEvent((NativeStartEvent) event));
        } else if (event instanceof NativeStopEvent) {
            this.sink.sendEvent(new StopEvent((NativeStopEvent) event));
        } else if (event instanceof NativeMuteEvent) {
            this.sink.sendEvent(new MuteEvent());
        } else if (event instanceof NativeUnmuteEvent) {
            this.sink.sendEvent(new UnmuteEvent());
        } else if (event instanceof VolumeEvent) {
            this.sink.sendEvent(new VolumeChangeEvent((VolumeEvent) event));
        } else if (event instanceof NativeTimeChangeEvent) {
            this.sink.sendEvent(new TimeChangeEvent((NativeTimeChangeEvent) event));
        } else if (event instanceof VideoSizeEvent) {
            this.sink.sendEvent(new SizeChangeEvent((VideoSizeEvent) event));
        } else if (event instanceof VideoPositionEvent) {
            this.sink.sendEvent(new PositionChangeEvent((VideoPositionEvent) event));
        } else if (event instanceof BackgroundColorEvent) {
            this.sink.sendEvent(new BackgroundColorChangeEvent((BackgroundColorEvent) event));
        }
        // Events of unlisted types fall through without sending anything, and Unit is returned
        // because emit finishes without suspending.
        return Unit.INSTANCE;
    }
}
