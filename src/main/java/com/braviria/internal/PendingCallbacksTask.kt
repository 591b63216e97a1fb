package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

/**
 * Launched once the SDK is marked initialized: runs the callbacks queued before that
 * ([BraviriaSdk.pendingCallbacks]) through [PendingActionRunner].
 */
internal class PendingCallbacksTask(private val sdk: BraviriaSdk) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        PendingActionRunner(sdk).run()
    }
}
