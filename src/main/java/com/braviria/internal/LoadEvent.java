package com.braviria.internal;

public final class LoadEvent extends AdEvent {
    public LoadEvent() {
        // Sent for NativeEvent2; carries only the name, with an empty payload.
        super("load");
    }
}
