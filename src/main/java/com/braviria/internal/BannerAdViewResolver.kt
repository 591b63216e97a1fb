/*
 * Gets the BannerAdViewHolder from Koin: from the component's own scope when it is a
 * KoinScopeComponent, otherwise from the root scope that KoinScopeUtil returns for it.
 */
package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class BannerAdViewResolver(private val component: KoinComponent) : () -> BannerAdViewHolder {
    override fun invoke(): BannerAdViewHolder =
        if (component is KoinScopeComponent) {
            component.scope.get(BannerAdViewHolder::class, null, null)
        } else {
            KoinScopeUtil.rootScopeOf(component).get(BannerAdViewHolder::class, null, null)
        }
}
