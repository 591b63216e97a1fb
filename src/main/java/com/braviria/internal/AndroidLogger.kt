/*
 * Sends SDK log lines to Android logcat under a prefixed tag, picking the Log call by level;
 * logging is enabled when a runtime override or a lazy default is true.
 */
package com.braviria.internal

import com.braviria.internal.logger.Logger.Level
import com.braviria.internal.logger.Logger.Tag

internal class AndroidLogger : AbstractLogger() {
    private val debugDefault by lazy(DebugLoggableCheck)
    private var debugOverride = false

    /**
     * Short-circuits, so the lazy default is only computed while the override is false.
     */
    override fun isEnabled() =
        debugOverride || debugDefault

    override fun setEnabled(value: Boolean) {
        debugOverride = value
    }

    override fun log(tag: Tag, level: Level, value: String, timestamp: Long?) {
        val tag = "ExampleSDK[$tag]"
        when (level) {
            Level.DEBUG -> android.util.Log.d(tag, value)
            Level.INFO -> android.util.Log.i(tag, value)
            Level.WARNING -> android.util.Log.w(tag, value)
            Level.ERROR -> android.util.Log.e(tag, value)
        }
    }

    override fun logThrowable(tag: Tag, message: String, throwable: Throwable?) {
        // The stack trace text is embedded in the message, which is always logged at ERROR.
        log(tag, Level.ERROR, "$message:stacktrace[${android.util.Log.getStackTraceString(throwable)}]", null)
    }
}
