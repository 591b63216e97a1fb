package com.braviria.internal

import org.koin.core.qualifier.StringQualifier

/**
 * Koin qualifiers of the full-screen ad screen.
 */
internal object DiQualifiers {
    /** The list of JavaScript bridges AdsFragment attaches to its WebView. */
    val ADS_QUALIFIER = StringQualifier("adsBridges")
}
