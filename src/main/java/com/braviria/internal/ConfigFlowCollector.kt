package com.braviria.internal

/** Collects the config flow of [owner]. */
internal class ConfigFlowCollector(private val owner: BraviriaSdk) {
    /** Collects the [ConfigManager.configFlow] with a [ConfigCollector]. */
    suspend fun collect() {
        // Reading storageLazy.value creates the storage on first use; then collection suspends.
        owner.storageLazy.value.configFlow.collect(ConfigCollector(owner))
    }
}
