package com.braviria.internal

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Makes the flow on which the sending queue reports a message's final outcome: the message with
 * its response, or with the error that ended it.
 */
internal typealias MutableEventFlow = () -> MutableSharedFlow<Pair<ServerMessage, Any>>
