/*
 * Registers the given string as a Koin singleton under the app key qualifier, so that injecting
 * that qualifier yields this value.
 */
package com.braviria.internal

import org.koin.core.module.Module

internal class StringModuleDefinition(private val value: String) : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        val qualifier = DependencyKeys.appKeyQualifier
        val factory = StringSingleDefinition(value)
        module.single<String>(qualifier, definition = factory)
    }
}
