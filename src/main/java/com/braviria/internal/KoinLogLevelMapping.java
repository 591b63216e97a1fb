/*
 * A lookup table from Koin log levels to case numbers: INFO 1, WARNING 2, ERROR 3, and any other
 * level 0. A constant missing at run time is skipped by its NoSuchFieldError catch.
 */
package com.braviria.internal;

import org.koin.core.logger.Level;

public abstract class KoinLogLevelMapping {
    public static final int[] $SwitchMap$org$koin$core$logger$Level;

    static {
        int[] map = new int[Level.values().length];
        try {
            map[Level.INFO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Level.WARNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Level.ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$org$koin$core$logger$Level = map;
    }
}
