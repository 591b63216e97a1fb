package com.braviria.internal

/**
 * Logged when the network operator name can't be read.
 */
internal object NetworkOperatorNameErrorLog : () -> String {
    override fun invoke(): String = "Couldn't get network operator name"
}
