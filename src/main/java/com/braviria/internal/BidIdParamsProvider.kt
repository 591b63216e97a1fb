/*
 * Supplies Koin injection parameters holding the bid id from the fragment's arguments.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class BidIdParamsProvider(private val fragment: AdsFragment) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf(
            requireNotNull(fragment.requireArguments().getString("bid_id"))
        )
    }
}
