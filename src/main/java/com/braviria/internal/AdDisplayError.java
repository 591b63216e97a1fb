package com.braviria.internal;

public final class AdDisplayError extends BraviriaError {
    public AdDisplayError() {
        // An ad had started showing when the app stopped, so its display never finished; code 10007.
        super("Advertising display was interrupted.", 10007, 4);
    }
}
