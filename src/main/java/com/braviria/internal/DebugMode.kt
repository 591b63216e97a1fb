package com.braviria.internal

/**
 * The switch the mediation adapter's enableDebug turns: Logcat output of the log filter.
 */
internal object DebugMode {
    fun setEnabled(enabled: Boolean) {
        LogFilter.enabled = enabled
    }
}
