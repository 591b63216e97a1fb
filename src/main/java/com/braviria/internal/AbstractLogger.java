/*
 * Declares the contract for an SDK logger: an on/off switch through isEnabled and setEnabled, plus
 * entry points for tagged, leveled messages and for throwables.
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;

/**
 * Base class for SDK loggers.
 */
public abstract class AbstractLogger {
    public abstract boolean isEnabled();

    public abstract void log(Logger.Tag tag, Logger.Level level, String message, Long time);

    public abstract void logThrowable(Logger.Tag tag, String message, Throwable throwable);

    public AbstractLogger() {
    }

    public abstract void setEnabled(boolean enabled);
}
