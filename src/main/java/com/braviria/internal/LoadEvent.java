package com.braviria.internal;

public final class LoadEvent extends AdEvent {
    public LoadEvent() {
        // Sent for NativeLoadEvent; carries only the name, with an empty payload.
        super("load");
    }
}
