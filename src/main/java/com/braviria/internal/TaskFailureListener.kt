/*
 * Ends a suspended wait on a Play services task when the task fails. It logs the failure and
 * resumes the waiting continuation with null, so the caller receives null instead of an exception.
 */
package com.braviria.internal

import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TaskFailureListener(private val continuation: Continuation<Any?>) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        ErrorReporter.CORE.error(e, FailureMessage)
        continuation.resume(null)
    }
}
