package com.braviria.internal;

public final class InitError extends BraviriaError {
    public InitError() {
        // An ad is loaded before the SDK is initialized; code 10001.
        super("Braviria SDK is not initialized.", 10001, 4);
    }
}
