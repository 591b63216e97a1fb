/*
 * Creates the shared Koin application in KoinHolder only when none exists yet, from the first
 * declaration given.
 */
package com.braviria.internal

import org.koin.dsl.KoinAppDeclaration
import org.koin.dsl.koinApplication

internal object KoinInitializer {

    /** Builds the SDK's Koin application once; [BraviriaSdk.initialize] passes its declaration. */
    fun startBraviriaKoin(appDeclaration: KoinAppDeclaration) = initKoin(appDeclaration)

    fun initKoin(appDeclaration: KoinAppDeclaration) {
        if (KoinHolder.koinApplication == null) {
            // Second null check under the lock stops two racing threads from both building an
            // application; later declarations are ignored.
            synchronized(KoinHolder) {
                if (KoinHolder.koinApplication == null) {
                    KoinHolder.koinApplication = koinApplication(appDeclaration)
                }
            }
        }
    }
}
