/*
 * Job that collects pageFinishedFlow into a VisibilityCollector built from the banner, flag and
 * view model; returning Nothing, it never finishes normally.
 */
package com.braviria.internal

import kotlinx.coroutines.CoroutineScope

internal class PageFinishedCollectJob(
    private val repository: AssetWebViewClient,
    private val listener: BannerView,
    private val enabled: Boolean,
    private val options: BannerViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Nothing = repository.pageFinishedFlow.collect(
        VisibilityCollector(listener, enabled, options)
    )
}
