/*
 * Builds a log message from the missing AFID setting's exception, produced only when invoked.
 */
package com.braviria.internal

import android.provider.Settings

internal class AfidUnavailableMessage(private val exception: Settings.SettingNotFoundException) : () -> String {
    override fun invoke() = "AFID is not available, cause: $exception"
}
