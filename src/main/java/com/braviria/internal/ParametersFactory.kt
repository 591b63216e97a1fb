/*
 * Wraps a single key string into a Koin parameter holder for use at injection time.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ParametersFactory(private val key: String) : Function0<ParametersHolder> {
    override fun invoke() =
        parametersOf(key)
}
