package com.braviria.internal;

public final class LoadUrlException extends BraviriaError {
    public LoadUrlException(String message, Throwable cause) {
        // A file the ad page asked for couldn't be loaded; code 10009.
        super(10009, message, cause);
    }
}
