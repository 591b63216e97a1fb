package com.braviria.internal

/** A callback queued on the SDK until it is initialized (see [PendingActionRunner]). */
internal typealias PendingCallback = () -> Unit
