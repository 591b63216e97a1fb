/*
 * Holds the Ktor attribute key under which a call's LogBuffer is stored.
 */
package com.braviria.internal;

import io.ktor.util.AttributeKey;

public abstract class CallLoggerPlugin {
    public static final AttributeKey<LogBuffer> callLoggerKey = new AttributeKey<>("BraviriaCallLogger");
}
