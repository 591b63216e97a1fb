/*
 * Configures the Koin application at SDK start. It sets the logger, then loads modules for the app
 * key, the config and the params, then sets the Android context. Next it installs the Android
 * logger and the storage, dependency key, web file loader and ads modules. Eager instances are
 * created last, after every module is loaded, so their definitions can resolve all of them.
 */
package com.braviria.internal

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.dsl.module

internal class StartBraviriaKoinInit(
    private val appKey: String,
    private val setup: BraviriaSdk
) : Function1<KoinApplication, Unit> {

    override fun invoke(koinApplication: KoinApplication) {
        koinApplication.logger(KoinLogger())
        koinApplication.koin.loadModules(
            listOf(
                module(
                    createdAtStart = false,
                    moduleDeclaration = StringModuleDefinition(appKey)
                )
            )
        )
        koinApplication.androidContext(setup.context)
        koinApplication.koin.loadModules(
            listOf(
                module(
                    createdAtStart = false,
                    moduleDeclaration = ConfigModuleDefinition(setup.config)
                )
            )
        )
        koinApplication.koin.loadModules(
            listOf(
                module(
                    createdAtStart = false,
                    moduleDeclaration = ParamsModule(setup.params)
                )
            )
        )
        // This sets Koin's logger again, replacing the KoinLogger installed above.
        koinApplication.androidLogger()
        koinApplication.modules(
            StorageModule.module,
            DependencyKeys.module,
            AdsWebFileLoaderDi.module,
            AdsModule.module
        )
        // This must stay last, because eager instances created earlier could not resolve modules
        // added afterwards.
        koinApplication.createEagerInstances()
    }
}
