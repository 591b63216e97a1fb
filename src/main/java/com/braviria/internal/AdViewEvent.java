package com.braviria.internal;

public final class AdViewEvent extends AdEvent {
    public AdViewEvent() {
        // Sent for NativeAdViewEvent; carries only the name, with an empty payload.
        super("adView");
    }
}
