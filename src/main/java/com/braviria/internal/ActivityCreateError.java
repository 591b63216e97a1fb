package com.braviria.internal;

public final class ActivityCreateError extends BraviriaError {
    public ActivityCreateError(Throwable cause) {
        // BraviriaActivity failed in onCreate; sent in a Bundle to the result receiver; code 10015.
        super(10015, "Couldn't create BraviriaActivity, cause: " + cause, cause);
    }
}
