/*
 * Gives a fixed log message, built lazily, for an empty ad cache.
 */
package com.braviria.internal

internal object NoUnconsumedAdMessage : Function0<String> {
    override operator fun invoke(): String = "There is no unconsumed ads in the cache"
}
