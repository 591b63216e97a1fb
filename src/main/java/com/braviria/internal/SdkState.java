package com.braviria.internal;

public final class SdkState {
    public static final SdkState INSTANCE = new SdkState();

    /**
     * Null until assigned, so every reader must handle a missing token.
     */
    public static String token;
    public static boolean debugLogging = false;
    public static String mask = "1---";
    public static boolean enabled = false;
}
