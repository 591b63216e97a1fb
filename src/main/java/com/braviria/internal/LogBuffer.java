package com.braviria.internal;

import com.braviria.internal.logger.Logger;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

/**
 * Utility class to buffer log messages and flush them as a single network log entry.
 */
public final class LogBuffer {
    public final StringBuilder textBuilder = new StringBuilder();

    public final StringBuilder contentBuilder = new StringBuilder();

    public final AtomicBoolean started = new AtomicBoolean(false);

    public final AtomicBoolean flushed = new AtomicBoolean(false);

    /**
     * Flush the buffered log messages.
     */
    public final void flush() {
        // compareAndSet makes flush run once; later calls do nothing, even if more text was
        // appended.
        if (this.flushed.compareAndSet(false, true)) {
            StringBuilder sb = this.contentBuilder;
            String trimmed = StringsKt.trim(sb).toString();

            // Whitespace-only content produces no network log entry.
            if (trimmed.length() > 0) {
                Logger.NETWORK.log(new NetworkLogEntry(trimmed));
            }
        }
    }
}
