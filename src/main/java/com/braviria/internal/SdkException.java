package com.braviria.internal;

public final class SdkException extends BraviriaError {
    public SdkException(String message, Throwable cause) {
        // The system couldn't do what the ad page asked (show content, open in background); code 10011.
        super(10011, message, cause);
    }
}
