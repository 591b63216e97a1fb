/*
 * Produces a Koin parameter holder that contains the single stored string, a new one on each call.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class StringParametersProvider(
    val value: String
) : () -> ParametersHolder {

    override fun invoke(): ParametersHolder {
        return parametersOf(value)
    }
}
