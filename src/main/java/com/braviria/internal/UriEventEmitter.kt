/*
 * Turns each collected URI into a native URI event emitted on the banner view model.
 */
package com.braviria.internal

import android.net.Uri
import kotlinx.coroutines.flow.FlowCollector

internal class UriEventEmitter(private val input: BannerViewModel) : FlowCollector<Uri> {
    override suspend fun emit(value: Uri) {
        input.emit(NativeUriEvent(value))
    }
}
