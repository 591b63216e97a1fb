package com.braviria.internal;

public final class InsufficientMemoryError extends BraviriaError {
    public InsufficientMemoryError(String message) {
        // Free heap or device RAM is below what the ad requires; the message gives both; code 10006.
        super(10006, message, null);
    }
}
