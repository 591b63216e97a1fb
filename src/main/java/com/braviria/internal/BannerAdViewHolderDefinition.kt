/*
 * Koin definition that builds a new, empty BannerAdViewHolder and ignores its parameters.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerAdViewHolderDefinition : (Scope, ParametersHolder) -> BannerAdViewHolder {
    override fun invoke(scope: Scope, holder: ParametersHolder): BannerAdViewHolder =
        BannerAdViewHolder()
}
