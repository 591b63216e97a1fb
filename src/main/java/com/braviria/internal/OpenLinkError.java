package com.braviria.internal;

public final class OpenLinkError extends BraviriaError {
    public OpenLinkError(String message, Throwable cause) {
        // A link the ad page asked to open couldn't be opened; code 10012.
        super(10012, message, cause);
    }
}
