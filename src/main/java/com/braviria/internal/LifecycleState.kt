package com.braviria.internal

/**
 * The application came to the foreground (its first activity started) or went to the background
 * (its last activity stopped).
 */
internal enum class LifecycleState {
    FOREGROUND,
    BACKGROUND,
}
