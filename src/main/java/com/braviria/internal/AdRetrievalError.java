/*
 * Error type with a fixed ad-retrieval-failure message that passes the values 10003 and 4 to
 * BraviriaError.
 */
package com.braviria.internal;

public final class AdRetrievalError extends BraviriaError {
    public AdRetrievalError() {
        super("Failed to retrieve the ad object.", 10003, 4);
    }
}
