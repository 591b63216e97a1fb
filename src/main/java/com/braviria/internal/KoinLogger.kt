/*
 * Routes Koin's internal log output into the SDK error reporter.
 */
package com.braviria.internal

import org.koin.core.logger.Level
import org.koin.core.logger.Logger

/**
 * DEBUG is passed as the level, so Koin hands over messages from debug level upward.
 */
internal class KoinLogger : Logger(Level.DEBUG) {
    override fun display(level: Level, msg: String) {
        val message = KoinLevelLogMessage(msg)
        when (level) {
            Level.DEBUG -> ErrorReporter.CORE.debug(KoinLogMessage(msg))
            Level.INFO -> ErrorReporter.CORE.info(message)
            // Koin errors carry no exception, so null is reported as the cause.
            Level.ERROR -> ErrorReporter.CORE.error(null, message)
            else -> ErrorReporter.CORE.log(message)
        }
    }
}
