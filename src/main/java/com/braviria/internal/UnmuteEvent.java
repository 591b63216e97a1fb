/*
 * An AdEvent named unmute with no payload, sent for native unmute events.
 */
package com.braviria.internal;

public final class UnmuteEvent extends AdEvent {
    public UnmuteEvent() {
        super("unmute");
    }
}
