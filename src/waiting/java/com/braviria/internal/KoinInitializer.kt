package com.braviria.internal

import org.koin.dsl.koinApplication

internal object KoinInitializer {

    fun initKoin(appDeclaration: StartBraviriaKoinInit) {
        // The inner check stops a second thread that waited on the lock from creating another
        // application.
        if (KoinHolder.koinApplication == null) {
            synchronized(KoinHolder) {
                if (KoinHolder.koinApplication == null) {
                    KoinHolder.koinApplication = koinApplication(appDeclaration)
                }
            }
        }
    }
}
