/*
 * An error with code 10018 whose message embeds the player's what and extra values.
 */
package com.braviria.internal;

public final class PlayerException extends BraviriaError {
    public PlayerException(int what, int extra) {
        super("Player threw exception: what: " + what + ", extra: " + extra, 10018, 4);
    }
}
