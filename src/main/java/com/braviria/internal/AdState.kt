package com.braviria.internal

/**
 * Where an ad is in its life: created, loading, loaded and showable, on screen, closed, or failed.
 */
internal enum class AdState {
    NEW,
    LOADING,
    READY,
    SHOWING,
    FINISHED,
    ERROR,
}
