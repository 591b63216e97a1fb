package com.braviria.internal

import com.braviria.BraviriaParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory for creating an instance of AndroidEnvBridge. */
internal object ServiceFactory : (Scope, ParametersHolder) -> AndroidEnvBridge {

    override fun invoke(scope: Scope, holder: ParametersHolder): AndroidEnvBridge {
        // Every dependency is resolved from the scope on each call. A missing definition makes
        // scope.get throw, and nothing here catches it.
        return AndroidEnvBridge(
            params = scope.get(BraviriaParams::class),
            configRepository = scope.get(ConfigResolver::class),
            sdkState = scope.get(SdkState::class),
            activityHolder = scope.get(ActivityFlagsChecker::class),
            cmpResolver = scope.get(UserIdentity::class),
            consentResolver = scope.get(GdprConsentChecker::class),
            connectionChecker = scope.get(DeviceNetworkInfo::class),
            advertisingIdProvider = scope.get(PrefsProviderHolder::class),
            eventGdprResolver = scope.get(SessionManager::class),
        )
    }
}
