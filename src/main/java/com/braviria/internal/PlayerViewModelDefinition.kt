/*
 * A Koin factory that builds a PlayerViewModel from three things in the scope and two call
 * parameters: a bid id String and a reward Boolean.
 */
package com.braviria.internal

import android.app.Application
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

internal object PlayerViewModelDefinition : (Scope, ParametersHolder) -> PlayerViewModel {

    override fun invoke(scope: Scope, params: ParametersHolder): PlayerViewModel {
        val application = scope.get<Application>()
        // Parameters are matched by type, not position: a missing String or Boolean throws
        // DefinitionParameterException instead of passing null on.
        val bidId = params.getOrNull<String>() ?: throw DefinitionParameterException("No value found for type '${String::class.getFullName()}'")
        val withReward = params.getOrNull<Boolean>() ?: throw DefinitionParameterException("No value found for type '${Boolean::class.getFullName()}'")
        // The ads directory is resolved under StorageModule.defaultAdsDirQualifier. The next
        // unqualified get takes its type from the constructor parameter it fills.
        return PlayerViewModel(
                application,
                bidId,
                scope.get(StorageModule.defaultAdsDirQualifier),
                scope.get(),
                withReward
        )
    }
}
