/*
 * Collects config updates and turns on the mediation adapter once the remote enabled state is
 * true.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class ConfigChangeCollector(private val target: BraviriaMediationAdapter) :
    FlowCollector<ConfigResolver> {
    override suspend fun emit(value: ConfigResolver) {
        val mediationConfig = value.remoteConfig?.enabledState?.value
        // A null config or state counts as disabled, and a false value never resets the flag.
        val enabled = (mediationConfig as Boolean?) ?: false

        if (enabled) {
            target.activated.set(true)
            target.impressionListeningActivator?.invoke()
        }
    }
}
