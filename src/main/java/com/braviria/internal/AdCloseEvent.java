package com.braviria.internal;

public final class AdCloseEvent extends AdEvent {
    public AdCloseEvent() {
        // Sent for AdClosingEvent; carries only the name, with an empty payload.
        super("adClose");
    }
}
