package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Short cut to [Lazy] [ConfigManager] getter, which getting lazy [ConfigManager] instance. */
internal class ConfigManagerProvider(private val component: KoinComponent) :
    Function0<ConfigManager> {
    /**
     * Scoped components resolve from their own scope; any other component uses the root scope
     * given by KoinScopeUtil.
     */
    override fun invoke(): ConfigManager {
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            KoinScopeUtil.rootScopeOf(component).get()
        }
    }
}
