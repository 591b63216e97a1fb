/*
 * An IOException base for API failures that carries an integer code along with the usual message
 * and cause, set by whichever constructor is used.
 */
package com.braviria.internal;

import java.io.IOException;

public abstract class ApiException extends IOException {
    public final int code;

    public ApiException(int code) {
        this.code = code;
    }

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
