package com.braviria.internal

import java.util.TreeSet

/**
 * Settings of the HTTP logging plugin: the headers whose values are logged as "***".
 */
internal class HttpLoggerConfig {
    val headersToRedact = TreeSet<String>()
}
