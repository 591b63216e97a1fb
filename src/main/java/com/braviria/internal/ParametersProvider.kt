/*
 * Wraps one string in Koin parameters on each invoke, for Koin calls that take a parameters
 * function.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ParametersProvider(private val value: String) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(value)
    }
}
