package com.braviria.internal;

public final class HtmlLoadException extends BraviriaError {
    public HtmlLoadException(String message, Throwable cause) {
        // The ad's html file couldn't be loaded; code 10008.
        super(10008, message, cause);
    }
}
