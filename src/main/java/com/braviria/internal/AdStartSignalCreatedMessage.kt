/*
 * Lazily builds a log line stating whether the ad start signal was created for a key.
 */
package com.braviria.internal

internal class AdStartSignalCreatedMessage(
    private val adKey: String,
    private val signalCreated: Boolean
) :
    Function0<String> {
    override fun invoke(): String {
        return "ad start signal was created $signalCreated for $adKey"
    }
}
