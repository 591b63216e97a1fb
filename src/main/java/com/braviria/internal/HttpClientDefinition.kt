/*
 * Koin definition that builds a Ktor HttpClient on the Android engine, configured by
 * HttpClientConfigBlock.
 */
package com.braviria.internal

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val HttpClientDefinition: Scope.(ParametersHolder) -> HttpClient = {
    HttpClient(Android, HttpClientConfigBlock)
}
