/*
 * Wraps a flow collector and forwards only pairs whose ServerMessage has acceptsAnyStatusCode
 * false, dropping the rest silently.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class FilteringCollector(private val downstream: FlowCollector<Pair<ServerMessage, Any?>>) :
    FlowCollector<Pair<ServerMessage, Any?>> {
    override suspend fun emit(value: Pair<ServerMessage, Any?>) {
        if (value.first.acceptsAnyStatusCode) {
            return
        }
        downstream.emit(value)
    }
}
