package com.braviria.internal.logger

/**
 * Log tag.
 *
 */
enum class Tag {
    /**
     * Categories a log entry can be filed under.
     */
    ADS, ADAPTER, CORE, NETWORK, EVENT
}
