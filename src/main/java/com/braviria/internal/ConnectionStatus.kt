package com.braviria.internal

/**
 * The billing client's connection state, in the order of the library's int values (0 to 3).
 */
internal enum class ConnectionStatus {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
    CLOSED,
}
