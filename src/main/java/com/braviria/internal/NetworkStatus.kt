package com.braviria.internal

/**
 * The kind of the active network connection.
 */
enum class NetworkStatus {
    NO_CONNECTION,
    WIFI,
    MOBILE,
    OTHER,
}
