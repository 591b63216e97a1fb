package com.braviria.internal

import com.braviria.BraviriaParams
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin single definition: UserIdentity from BraviriaParams; passed parameters are ignored.
 */
internal object ParamsServiceFactory : (
    Scope,
    ParametersHolder
) -> UserIdentity {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UserIdentity = UserIdentity(
        scope.get<BraviriaParams>()
    )

}
