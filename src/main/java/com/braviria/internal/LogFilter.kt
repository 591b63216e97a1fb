package com.braviria.internal

import com.braviria.internal.logger.Logger

/**
 * Hands each message to every enabled logger. Logcat output (instance) is on by default only when
 * the "braviria" tag is loggable; the debug switches turn it on. The SDK adds its buffered debug
 * logger to loggers when it is created.
 */
internal object LogFilter {
    @JvmField
    val instance: AbstractLogger = AndroidLogger()

    @JvmField
    val loggers: MutableList<AbstractLogger> = arrayListOf(instance)

    var enabled: Boolean
        get() = instance.isEnabled
        set(value) = instance.setEnabled(value)

    fun isEnabled(): Boolean = enabledLoggers().isNotEmpty()

    fun log(tag: Logger.Tag, level: Logger.Level, message: String, time: Long?) {
        enabledLoggers().forEach { it.log(tag, level, message, time) }
    }

    fun logThrowable(tag: Logger.Tag, message: String, throwable: Throwable) {
        enabledLoggers().forEach { it.logThrowable(tag, message, throwable) }
    }

    private fun enabledLoggers(): List<AbstractLogger> = synchronized(loggers) { loggers.filter { it.isEnabled } }
}
