package com.braviria.internal;

public final class WrappedException extends BraviriaError {
    public WrappedException(Throwable cause) {
        // Carries the cause's message, or the text for 10014 when it has none.
        super(10014, cause.getMessage(), cause);
    }
}
