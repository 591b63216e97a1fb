/*
 * Reports whether the device looks rooted: true if the Superuser APK file exists, otherwise the
 * result of RootChecker on the PATH directories or, failing that, on a fixed list of system
 * directories.
 */
package com.braviria.internal

import java.io.File

/** Detects if the device is rooted by checking for common root indicators. */
internal object RootDetector : () -> Boolean {

    override fun invoke(): Boolean {
        try {
            if (File("/system/app/Superuser.apk").exists()) {
                return true
            } else {
                val root = System.getenv("PATH")
                if (root == null || root.isEmpty()) return false
                // Splitting "/sbin:/system/bin:" on ":" and dropping trailing empties leaves two
                // entries.
                val items = root.split(":".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()

                return RootChecker.invoke(items) ||
                    RootChecker.invoke(
                        arrayOf(
                            "/sbin/",
                            "/system/bin/",
                            "/system/xbin/",
                            "/data/local/xbin/",
                            "/data/local/bin/",
                            "/system/sd/xbin/",
                            "/system/bin/failsafe/",
                            "/data/local/",
                        ),
                    )
            }
        } catch (e: Exception) {
            // Any exception is logged without its cause and reported as not rooted.
            ErrorReporter.CORE.log(null, RootCheckErrorMessage)
            return false
        }
    }
}
