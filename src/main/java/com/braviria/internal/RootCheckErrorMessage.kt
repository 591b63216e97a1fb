package com.braviria.internal

/**
 * Logged when the root check fails; the device then counts as not rooted.
 */
internal object RootCheckErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't check whether the device is rooted"
}
