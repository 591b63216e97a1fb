/*
 * An error with code 10019 that reports how many milliseconds the template stayed silent.
 */
package com.braviria.internal;

public final class TemplateTimeoutException extends BraviriaError {
    public TemplateTimeoutException(long timeoutMs) {
        super("Template didn't respond for " + timeoutMs + "ms", 10019, 4);
    }
}
