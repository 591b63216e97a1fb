package com.braviria.internal

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards [AdEvent] emissions to the [AptEventBridge.sendEvent] callback.
 */
internal class JsEventCollector(private val handler: AptEventBridge) : FlowCollector<AdEvent>,
    FunctionAdapter {
    /**
     * The bound reference handler::sendEvent is equal for collectors built on the same handler.
     */
    override fun getFunctionDelegate(): Function<*> {
        return handler::sendEvent
    }

    /**
     * Two collectors on the same handler compare equal. hashCode follows the same rule.
     */
    override fun equals(other: Any?) =
        other is FlowCollector<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override suspend fun emit(value: AdEvent) {
        handler.sendEvent(value)
    }
}
