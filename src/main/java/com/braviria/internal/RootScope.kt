package com.braviria.internal

import org.koin.core.component.KoinComponent
import org.koin.core.scope.Scope

/**
 * The root scope of the component's Koin, as the resolvers read it (all three names give
 * [KoinScopeUtil.rootScopeOf]).
 */
internal fun KoinComponent.rootScopeOf(): Scope = KoinScopeUtil.rootScopeOf(this)

internal val KoinComponent.rootScopeOf: Scope get() = KoinScopeUtil.rootScopeOf(this)

internal val KoinComponent.rootScope: Scope get() = KoinScopeUtil.rootScopeOf(this)
