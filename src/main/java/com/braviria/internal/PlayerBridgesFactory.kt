package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The bridges of the full-screen ad, where the player runs: the page's bridges of
 * [BannerAdBridgesFactory] plus APTVideoAndroid, a new instance on every call.
 */
internal object PlayerBridgesFactory : Function2<Scope, ParametersHolder, List<WebViewBridge>> {
    override fun invoke(scope: Scope, ph: ParametersHolder): List<WebViewBridge> {
        return BannerAdBridgesFactory(scope, ph) + VideoWebBridge()
    }
}
