/*
 * Resolves each of AndroidEnvBridge's nine constructor arguments from the Koin scope by explicit
 * class, never from the parameters holder, so every one must already be registered, or get throws
 * when the bridge is built.
 */
package com.braviria.internal

import com.braviria.BraviriaParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for creating an instance of AndroidEnvBridge. */
internal object AndroidEnvBridgeFactory : (Scope, ParametersHolder) -> AndroidEnvBridge {

    override fun invoke(scope: Scope, holder: ParametersHolder): AndroidEnvBridge {
        // Arguments are matched by name, so for example mediationSettings receives the SdkState
        // and networkStatsProvider the PrefsProviderHolder.
        return AndroidEnvBridge(
            params = scope.get(BraviriaParams::class),
            config = scope.get(ConfigResolver::class),
            mediationSettings = scope.get(SdkState::class),
            appInfo = scope.get(ActivityFlagsChecker::class),
            userInfo = scope.get(UserIdentity::class),
            consentManager = scope.get(GdprConsentChecker::class),
            deviceInfo = scope.get(DeviceNetworkInfo::class),
            networkStatsProvider = scope.get(PrefsProviderHolder::class),
            sessionManager = scope.get(SessionManager::class),
        )
    }
}
