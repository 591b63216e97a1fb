/*
 * Coroutine scope for the ads center; its SupervisorJob keeps one failed child from cancelling the
 * others.
 */
package com.braviria.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

internal class AdsCenterScope(val repository: AdsManager) : CoroutineScope {
    override val coroutineContext: CoroutineContext = SupervisorJob() + CoroutineName("AdsCenter") + MainThread.ioLazy.value
}
