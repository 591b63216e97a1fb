package com.braviria.internal;

public final class OffScreenEvent extends AdEvent {
    public OffScreenEvent() {
        // Sent for NativeOffScreenEvent; carries only the name, with an empty payload.
        super("offScreen");
    }
}
