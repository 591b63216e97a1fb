/*
 * Error type with a fixed ad-already-playing message that passes the values 13 and 4 to
 * BraviriaError.
 */
package com.braviria.internal;

public final class AdAlreadyPlayingError extends BraviriaError {
    public AdAlreadyPlayingError() {
        super("Advertising is playing right now.", 13, 4);
    }
}
