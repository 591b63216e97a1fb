package com.braviria.internal

internal class SuspendCallContinuation2 {
    /**
     * Returns the result of loading with a null argument, which may itself be null.
     */
    suspend operator fun invoke(): AppContainer? {
        return SuspendJsonLoader.loadJson(null)
    }
}
