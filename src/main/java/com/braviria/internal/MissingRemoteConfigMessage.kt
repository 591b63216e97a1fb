package com.braviria.internal

/**
 * Logged when no remote config is saved.
 */
internal object MissingRemoteConfigMessage : () -> String {
    override fun invoke(): String = "There is no saved remote config"
}
