package com.braviria.internal

import android.app.Application
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object ViewModelDefinition : (Scope, ParametersHolder) -> AdViewModel2 {

    override fun invoke(scope: Scope, params: ParametersHolder): AdViewModel2 {
        // The URL must be passed as a call parameter; a missing String throws
        // DefinitionParameterException, while the other arguments resolve from the scope.
        return AdViewModel2(
                scope.get<Application>(),
                params.getOrNull<String>()
                        ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'"),
                scope.get(StorageModule.defaultAdsDirQualifier),
                scope.get()
        )
    }
}
