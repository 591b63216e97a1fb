package com.braviria.internal

/**
 * The error message when the prefetch directory is empty.
 */
internal object EmptyPrefetchDirMessage : () -> String {
    /**
     * As a function object, it can be passed wherever a lazy message builder is expected.
     */
    override fun invoke() = "Prefetch dir is empty."
}
