/*
 * Reads the app's own versionName from its package info through the package manager.
 */
package com.braviria.internal

internal class AppVersionName(private val app: ActivityFlagsChecker) : () -> String? {
    override fun invoke() = app.context.packageManager
        .getPackageInfo(app.context.packageName, 0).versionName
}
