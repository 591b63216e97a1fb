package com.braviria.internal

/**
 * Marks a message for its next attempt: how many attempts failed so far and when the last one ran.
 */
internal fun retryBlock(failedAttempts: Int): (RequestParams) -> Unit = { params ->
    params.failedAttempts = failedAttempts
    params.lastSendTime = System.currentTimeMillis()
}
