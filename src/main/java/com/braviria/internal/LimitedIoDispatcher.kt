package com.braviria.internal

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Supplies a view of Dispatchers.IO with its own bound on parallel tasks, for the SDK's file and
 * network work.
 */
internal object LimitedIoDispatcher : () -> CoroutineDispatcher {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(): CoroutineDispatcher = Dispatchers.IO.limitedParallelism(64)
}
