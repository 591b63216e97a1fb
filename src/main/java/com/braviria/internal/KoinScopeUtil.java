/*
 * Looks up the root scope of the Koin instance that a given KoinComponent uses, through its scope
 * registry.
 */
package com.braviria.internal;

import org.koin.core.component.KoinComponent;
import org.koin.core.scope.Scope;

public abstract class KoinScopeUtil {
    public static Scope rootScopeOf(KoinComponent koinComponent) {
        return koinComponent.getKoin().getScopeRegistry().getRootScope();
    }
}
