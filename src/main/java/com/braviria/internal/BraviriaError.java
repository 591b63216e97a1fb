package com.braviria.internal;

import com.braviria.ads.AptErrorInternal;

public abstract class BraviriaError extends AptErrorInternal {
    public final Throwable cause;
    public final String domain = "com.braviria";
    public final String message;

    public BraviriaError(String str, int code, int _public) {
        // Bit 2 of flags drops the given text, so the message registered for the code is used
        // instead.
        this(code, (_public & 2) != 0 ? null : str, null);
    }

    public BraviriaError(int i, String str, Throwable throwable) {
        super(i);

        this.cause = throwable;

        // Fallback order: given text, then the message registered for the code, then a generic one
        // naming the code.
        if (str == null && (str = (String) ErrorMessages.byCode.get(i)) == null) {
            str = "Unknown Exception Code: " + i;
        }
        this.message = str;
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
