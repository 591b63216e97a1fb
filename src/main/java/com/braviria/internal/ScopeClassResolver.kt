package com.braviria.internal

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopeClassResolver {
    // qualifier and name are the parameter names reported when scope or parameters is null
    fun resolveKClass(
        scope: Scope?,
        qualifier: String,
        parameters: ParametersHolder?,
        name: String,
        clazz: Class<*>
    ): KClass<*> {
        // Fails fast if scope or parameters is null. Neither is otherwise used, and only clazz
        // decides the result.
        Intrinsics.checkNotNullParameter(scope, qualifier)
        Intrinsics.checkNotNullParameter(parameters, name)
        return clazz.kotlin
    }
}
