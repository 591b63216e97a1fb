/*
 * Lazily supplies the log message for failing to delete unconsumed adverts.
 */
package com.braviria.internal

internal object UnconsumedAdsDeleteFailedLog : () -> String {

	override fun invoke() = "Couldn't delete unconsumed adverts"
}
