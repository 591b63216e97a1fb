/*
 * Returns the device's Android release string from Build.VERSION.RELEASE.
 */
package com.braviria.internal

import android.os.Build

internal object OsVersionProvider : () -> String? {
    override fun invoke() = Build.VERSION.RELEASE
}
