package com.braviria.internal.logger

import com.braviria.internal.LogFilter

/**
 * Logging facade: one entry per tag. A message is a lambda, built only when some logger listens;
 * with a throwable it goes to the loggers' logThrowable, otherwise to log at the call's level.
 */
enum class Logger(val tag: Tag) {
    ADS(Tag.ADS), ADAPTER(Tag.ADAPTER), CORE(Tag.CORE), NETWORK(Tag.NETWORK), EVENT(Tag.EVENT);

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

    fun formatMessage(message: String): String = message

    fun debug(message: () -> Any?) = write(Level.DEBUG, null, message)

    fun log(message: () -> Any?) = write(Level.DEBUG, null, message)

    fun log(t: Throwable?, message: () -> Any?) = write(Level.DEBUG, t, message)

    fun info(message: () -> Any?) = write(Level.INFO, null, message)

    fun report(message: () -> Any?) = write(Level.INFO, null, message)

    fun report(t: Throwable?, message: () -> Any?) = write(Level.INFO, t, message)

    fun warn(message: () -> Any?) = write(Level.WARNING, null, message)

    fun error(message: () -> Any?) = write(Level.ERROR, null, message)

    fun error(t: Throwable?, message: () -> Any?) = write(Level.ERROR, t, message)

    fun logError(t: Throwable?, message: () -> Any?) = write(Level.ERROR, t, message)

    fun reportError(t: Throwable?, message: () -> Any?) = write(Level.ERROR, t, message)

    private fun write(level: Level, t: Throwable?, message: () -> Any?) {
        if (!LogFilter.isEnabled()) return
        val text = formatMessage(message().toString())
        if (t == null) LogFilter.log(tag, level, text, null) else LogFilter.logThrowable(tag, text, t)
    }
}
