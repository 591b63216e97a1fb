package com.braviria.internal;

public final class OnScreenEvent extends AdEvent {
    public OnScreenEvent() {
        // Sent for NativeOnScreenEvent; carries only the name, with an empty payload.
        super("onScreen");
    }
}
