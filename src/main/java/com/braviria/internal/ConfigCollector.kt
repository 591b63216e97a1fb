/*
 * Applies each config to logging: it sets the log filter, then takes the logger's debug flag from
 * remote config, false if absent. When the flag is on, the flusher starts; otherwise buffered logs
 * are cleared under their lock and the flusher stops.
 */
package com.braviria.internal

import kotlinx.coroutines.flow.FlowCollector

internal class ConfigCollector(private val sdk: BraviriaSdk) : FlowCollector<ConfigResolver> {

    override suspend fun emit(value: ConfigResolver) {
        LogFilter.instance.setEnabled(value.isDebugEnabled)
        with(sdk.logger) {
            debugEnabled = value.remoteConfig?.debugEnabled?.value ?: false
            if (debugEnabled == true) {
                flusher.start()
            } else {
                synchronized(logs) {
                    logs.clear()
                }
                flusher.stop()
            }
        }
    }

}
