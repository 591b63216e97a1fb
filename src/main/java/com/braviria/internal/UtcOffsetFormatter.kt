/*
 * Formats the default time zone's current UTC offset, with daylight saving included, as a sign
 * followed by hhmm.
 */
package com.braviria.internal

import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

internal object UtcOffsetFormatter : () -> String {
    private val format = "%s%02d%02d"
    override fun invoke() = TimeZone.getDefault().run {
        val offset = getOffset(Date().time) / 1000 / 60
        // e.g. -330 minutes gives "-", 05 and 30, so -0530; abs keeps the negative quotient and
        // remainder positive.
        String.format(Locale.ENGLISH, format, if (offset < 0) "-" else "+", abs(offset / 60), abs(offset % 60))
    }
}
