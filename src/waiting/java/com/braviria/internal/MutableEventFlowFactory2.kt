package com.braviria.internal

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Same settings as mutableEventFlowFactory: one replayed event and ten buffered.
 */
internal val mutableEventFlowFactory2: MutableEventFlow = { MutableSharedFlow(1, 10) }
