/*
 * Returns the app's installer package name, cached in shared preferences under appInstallerName
 * after the first package-manager lookup.
 */
package com.braviria.internal

import android.os.Build

internal class InstallerNameProvider(
    private val owner: ActivityFlagsChecker
) : () -> String {
    override fun invoke(): String {
        return owner.prefsProvider.value.getString("appInstallerName", null) ?: run {
            val installerName = if (Build.VERSION.SDK_INT >= 30)
                owner.context.packageManager.getInstallSourceInfo(owner.context.packageName).installingPackageName
            else
                @Suppress("DEPRECATION")
                owner.context.packageManager.getInstallerPackageName(owner.context.packageName)
            // A null installer is stored as an empty string, so later calls return it without
            // querying again.
            owner.prefsProvider.value.edit().putString("appInstallerName", installerName.orEmpty()).apply()
            installerName.orEmpty()
        }
    }
}
