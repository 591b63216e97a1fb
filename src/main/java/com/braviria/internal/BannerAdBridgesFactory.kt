/*
 * Gives a banner ad's WebView its three page bridges: the first two are created fresh on each
 * call, and the environment bridge comes from the scope.
 */
package com.braviria.internal

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BannerAdBridgesFactory : Function2<Scope, ParametersHolder, List<WebViewBridge>> {
    override fun invoke(scope: Scope, ph: ParametersHolder): List<WebViewBridge> {
        return listOf(
            BraviriaJsBridge(),
            AptEventBridge(),
            scope.get<AndroidEnvBridge>(),
    ) }
}
