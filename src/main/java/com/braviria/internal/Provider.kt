package com.braviria.internal

/**
 * Gives the current value each time it is asked, e.g. the session at the time a request is built.
 */
internal fun interface Provider<T> {
    fun get(): T
}
