/*
 * Returns the stored install instance id. If the stored value is missing or empty, it generates a
 * random UUID, saves it with apply, which writes asynchronously, and returns it.
 */
package com.braviria.internal

import java.util.UUID

internal class InstallInstanceIdLoader(private val storage: ActivityFlagsChecker) : () -> String {
    override fun invoke(): String {
        return storage.prefsProvider.value.getString("appInstallInstanceId", "")
            .orEmpty()
            .ifEmpty {
                UUID.randomUUID().toString().also { value ->
                    storage.prefsProvider.value.edit().putString("appInstallInstanceId", value).apply()
                }
            }
    }
}
