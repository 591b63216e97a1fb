/*
 * Supplies Koin parameters from the fragment's arguments: the bid id first, then the reward flag.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class BidWithRewardParamsProvider(private val fragment: AdsFragment) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        // getBoolean yields false when with_reward is absent, while a missing bid_id throws.
        return parametersOf(
            requireNotNull(fragment.requireArguments().getString("bid_id")),
            fragment.requireArguments().getBoolean("with_reward"),
        )
    }
}
