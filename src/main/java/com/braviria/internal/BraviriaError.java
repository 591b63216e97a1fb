/*
 * Base for SDK errors in the com.braviria domain, with a code, a resolved message and an optional
 * cause behind the getMessage, getCause and getDomain overrides.
 */
package com.braviria.internal;

import com.braviria.ads.AptErrorInternal;

public abstract class BraviriaError extends AptErrorInternal {
    public final Throwable cause;
    public final String domain = "com.braviria";
    public final String message;

    public BraviriaError(String message, int code, int flags) {
        // Bit 2 of flags drops the given message so the code's default is used: flags 4 keeps it,
        // flags 2 or 6 drops it.
        this(code, (flags & 2) != 0 ? null : message, null);
    }

    public BraviriaError(int code, String message, Throwable throwable) {
        super(code);

        this.cause = throwable;

        // A null message falls back to ErrorMessages.byCode, and then to text such as "Unknown
        // Exception Code: 99".
        if (message == null && (message = ErrorMessages.byCode.get(code)) == null) {
            message = "Unknown Exception Code: " + code;
        }
        this.message = message;
    }

    @Override
    public final String getMessage() {
        return this.message;
    }

    @Override
    public final Throwable getCause() {
        return this.cause;
    }

    @Override
    public final String getDomain() {
        return this.domain;
    }
}
