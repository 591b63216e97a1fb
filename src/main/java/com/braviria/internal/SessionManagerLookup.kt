package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

/** Short cut to [Lazy] [SessionManager] getter, which getting lazy [SessionManager] instance. */
internal class SessionManagerLookup(private val component: KoinComponent) :
    Function0<SessionManager> {
    /**
     * Scoped components resolve from their own scope; any other component uses the root scope
     * given by KoinScopeUtil.
     */
    override fun invoke(): SessionManager {
        return if (component is KoinScopeComponent) {
            component.scope.get()
        } else {
            KoinScopeUtil.rootScopeOf(component).get()
        }
    }
}
