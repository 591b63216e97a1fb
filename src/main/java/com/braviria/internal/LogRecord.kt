package com.braviria.internal

/**
 * A log message together with its timestamp.
 * @param timestamp a timestamp of the message
 * @param msg the message itself
 */
internal data class LogRecord(val timestamp: Long, val msg: String)
