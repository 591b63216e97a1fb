/*
 * An AdEvent named mute with no payload, sent for native mute events.
 */
package com.braviria.internal;

public final class MuteEvent extends AdEvent {
    public MuteEvent() {
        super("mute");
    }
}
