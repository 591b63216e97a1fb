/*
 * API error for a timed-out request: code -1, message from the cause or empty.
 */
package com.braviria.internal

internal class RequestTimeoutException(cause: Throwable) :
    ApiException(-1, cause.message ?: "", cause)
