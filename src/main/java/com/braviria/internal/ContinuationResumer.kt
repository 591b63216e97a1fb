package com.braviria.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Resumes a continuation for Java code, which can't build a kotlin.Result itself.
 */
internal object ContinuationResumer {
    @JvmStatic
    fun resume(continuation: Continuation<Any?>, value: Any?) = continuation.resume(value)

    @JvmStatic
    fun resumeWithException(continuation: Continuation<Any?>, exception: Throwable) =
        continuation.resumeWithException(exception)
}
