/*
 * Supplies a factory making MutableSharedFlows that replay one event and buffer ten more.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.MutableSharedFlow

internal object SuccessFlowFactory {
    val instance get() = mutableEventFlowFactory2
}

internal val mutableEventFlowFactory2: MutableEventFlow = { MutableSharedFlow(1, 10) }
