/*
 * Lazily builds a log line saying the ad start signal failed for a key.
 */
package com.braviria.internal

internal class AdStartSignalFailureMessage(private val adKey: String) :
    Function0<String> {
    override fun invoke(): String {
        return "Couldn't create ad start signal for $adKey"
    }
}
