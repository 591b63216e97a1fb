/*
 * An error for playing an already used ad again; code 12.
 */
package com.braviria.internal;

public final class AdConsumedException extends BraviriaError {
    public AdConsumedException() {
        super("Advertising was consumed and can't be played again anymore.", 12, 4);
    }
}
