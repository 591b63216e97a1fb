package com.braviria.internal

import android.os.Handler
import android.os.Looper

/**
 * Builds a Handler on the main looper only when invoked, not at construction.
 */
internal object MainHandlerProvider : () -> Handler {
    override fun invoke() = Handler(Looper.getMainLooper())
}
