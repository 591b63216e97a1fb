package com.braviria.internal;

public final class BannerLoadError extends BraviriaError {
    public BannerLoadError() {
        // A destroyed banner is asked to load; code 10005.
        super("Banner is destroyed and can't load advertising.", 10005, 4);
    }
}
