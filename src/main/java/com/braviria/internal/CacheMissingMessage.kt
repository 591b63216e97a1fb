/*
 * Builds the missing-cache log text on demand, naming the cache.
 */
package com.braviria.internal

internal class CacheMissingMessage(
    private val cacheName: String
) : () -> String {
    override fun invoke(): String = "Advertising cache $cacheName is not exists."
}
