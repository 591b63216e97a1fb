/*
 * Returns the language code of the first configured locale, falling back to the default locale
 * when none is listed.
 */
package com.braviria.internal

import androidx.core.os.ConfigurationCompat
import java.util.Locale

internal class LocaleProvider(
    private val owner: ActivityFlagsChecker
) : () -> String {
    override fun invoke(): String = ConfigurationCompat.getLocales(owner.context.resources.configuration).let {
        val locale = Locale.getDefault()
        if (it.isEmpty) locale else it.get(0) ?: locale
    }.language
}
