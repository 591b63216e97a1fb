package com.braviria.internal

/**
 * Logged when an ad or prefetch cache directory can't be deleted.
 */
internal object ClearDirErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't delete directory"
}
