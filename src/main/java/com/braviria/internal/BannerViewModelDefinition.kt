/*
 * Koin definition that builds a BannerViewModel. The bid id must be passed as a String parameter;
 * the application, ads directory and repository holder come from the scope.
 */
package com.braviria.internal

import android.app.Application
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object BannerViewModelDefinition : (Scope, ParametersHolder) -> BannerViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): BannerViewModel {
        return BannerViewModel(
                scope.get<Application>(),
                params.getOrNull<String>()
                        ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'"),
                scope.get(StorageModule.defaultAdsDirQualifier),
                scope.get()
        )
    }
}
