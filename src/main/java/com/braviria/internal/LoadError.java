package com.braviria.internal;

public final class LoadError extends BraviriaError {
    public LoadError() {
        // The device has no WebView to show an ad in; code 10002.
        super("WebView is not available.", 10002, 4);
    }
}
