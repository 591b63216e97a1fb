package com.braviria.internal

/**
 * Runs this block as a single coroutine step.
 */
internal suspend fun (() -> Unit).invokeSuspending() {
    // Runs synchronously; the block itself cannot suspend.
    invoke()
}
