/*
 * Starts a coroutine in the adapter's scope that feeds config flow values to a
 * ConfigChangeCollector.
 */
package com.braviria.internal

import kotlinx.coroutines.launch

internal class CollectionLauncher(private val scope: BraviriaMediationAdapter) : () -> Unit {

    override fun invoke() {
        scope.launch {
            scope.configManager.flow.collect(ConfigChangeCollector(scope))
        }
    }
}
