package com.braviria.internal

/**
 * Logged when the ODID request can't be started.
 */
internal object OdidErrorLambda : () -> String {
    override fun invoke(): String = "Couldn't get ODID"
}
