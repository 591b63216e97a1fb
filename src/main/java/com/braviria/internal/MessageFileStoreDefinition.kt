/*
 * Koin definition that builds a MessageFileStore from the Context resolved from the given scope.
 */
package com.braviria.internal

import android.content.Context

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MessageFileStoreDefinition : (Scope, ParametersHolder) -> MessageFileStore {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): MessageFileStore = MessageFileStore(
        context = scope.get<Context>()
    )
}
