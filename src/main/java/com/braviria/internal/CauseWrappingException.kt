/*
 * Wraps any throwable in ApiException with -1, its message (empty when null) and itself.
 */
package com.braviria.internal

internal class CauseWrappingException(cause: Throwable) : ApiException(
        -1,
        cause.message ?: "",
        cause
)
