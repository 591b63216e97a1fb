/*
 * Failure listener for a Huawei services task: it logs the exception under TaskFailureLog, then
 * hands the stored continuation a null through ContinuationResumer instead of rethrowing.
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;
import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.SafeContinuation;

public final class OdidFailureListener implements OnFailureListener {
    public final Continuation continuation;

    public OdidFailureListener(Continuation safeContinuation) {
        this.continuation = safeContinuation;
    }

    @Override
    public final void onFailure(Exception exception) {
        Logger.CORE.logError(exception, TaskFailureLog.INSTANCE);
        ContinuationResumer.resume(this.continuation, null);
    }
}
