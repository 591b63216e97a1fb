package com.braviria.internal.logger

/**
 * Log levels.
 *
 */
enum class Level {
    /**
     * Ordinal order runs from least to most severe.
     */
    DEBUG,
    INFO,
    WARNING,
    ERROR
}
