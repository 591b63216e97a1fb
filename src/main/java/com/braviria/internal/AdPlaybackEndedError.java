/*
 * Error type with a fixed ad-failed message that passes the values 14 and 4 to BraviriaError.
 */
package com.braviria.internal;

public final class AdPlaybackEndedError extends BraviriaError {
    public AdPlaybackEndedError() {
        super("Advertising failed an can't be played anymore.", 14, 4);
    }
}
