package com.braviria.internal;

public final class TriggerEventException extends BraviriaError {
    public TriggerEventException(String message, Throwable cause) {
        // An event the ad page triggered couldn't be handled; code 10013.
        super(10013, message, cause);
    }
}
