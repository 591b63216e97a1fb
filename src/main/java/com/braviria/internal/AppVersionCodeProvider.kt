package com.braviria.internal

import androidx.core.content.pm.PackageInfoCompat

/**
 * Provides the version code of the current application package.
 *
 * @property parent The parent object that contains the context.
 */
internal class AppVersionCodeProvider(private val parent: ActivityFlagsChecker) : () -> String {
    /**
     * @return The version code of the current application package.
     */
    override fun invoke(): String {
        // Reads this app's own package. A lookup failure is not caught here.
        val pInfo = parent.context
            .packageManager
            .getPackageInfo(parent.context.packageName, 0)
        // Combines the major and minor version codes into one long on newer platforms. For
        // example, versionCode 42 gives "42".
        return PackageInfoCompat.getLongVersionCode(pInfo).toString()
    }
}
