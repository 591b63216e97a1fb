/*
 * Each read of instance gives a factory whose flows replay one outcome and buffer ten more.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.MutableSharedFlow

internal object FailureFlowFactory {
    val instance get() = mutableEventFlowFactory
}

internal val mutableEventFlowFactory: MutableEventFlow = { MutableSharedFlow(1, 10) }
