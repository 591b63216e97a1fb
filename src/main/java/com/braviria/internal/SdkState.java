package com.braviria.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class SdkState {
    public static final SdkState INSTANCE = new SdkState();
    public static final SdkState DEFAULT = INSTANCE;

    /**
     * Whether the SDK is switched on for this app; UNKNOWN until decided.
     */
    public enum State { ON, OFF, UNKNOWN }

    public final AtomicReference<State> state = new AtomicReference<>(State.UNKNOWN);
    /**
     * Milliseconds from the SDK's start to its initialization.
     */
    public volatile long initDelay = 0L;

    /**
     * Null until assigned, so every reader must handle a missing token.
     */
    public static String token;
    public static boolean debugLogging = false;
    public static String mask = "1---";
    public static boolean enabled = false;
}
