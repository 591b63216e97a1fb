package com.braviria.internal;

public final class AdLoadException extends BraviriaError {
    public AdLoadException(String message, Throwable cause) {
        // Any load failure that is not an AptError; a null message falls back to the text for 10004.
        super(10004, message, cause);
    }
}
