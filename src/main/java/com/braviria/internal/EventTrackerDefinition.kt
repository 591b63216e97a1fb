/*
 * Koin definition that builds an EventTracker from the ConfigResolver and EventSender it resolves
 * from the scope it is given.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EventTrackerDefinition : (Scope, ParametersHolder) -> EventTracker {

    override fun invoke(scope: Scope, holder: ParametersHolder): EventTracker {
        val configResolver = scope.get<ConfigResolver>()
        val eventSender = scope.get<EventSender>()

        return EventTracker(configResolver, eventSender)
    }
}
