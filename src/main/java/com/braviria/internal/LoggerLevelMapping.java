/*
 * A lookup table from the SDK's Logger.Level to switch-style case numbers: DEBUG 1, INFO 2,
 * WARNING 3, ERROR 4, and any other level 0.
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;

public abstract class LoggerLevelMapping {
    public static final int[] $SwitchMap$com$braviria$internal$logger$Logger$Level;

    static {
        int[] map = new int[Logger.Level.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is caught so that its
        // entry stays 0.
        try {
            map[Logger.Level.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Logger.Level.INFO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Logger.Level.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Logger.Level.ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$braviria$internal$logger$Logger$Level = map;
    }
}
