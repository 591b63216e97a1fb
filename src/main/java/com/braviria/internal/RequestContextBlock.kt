package com.braviria.internal

import android.content.Context
import com.braviria.ads.AdRequest
import com.braviria.internal.utils.isHardwareAccelerated

/**
 * Adds what the app context tells about the device to a full-screen ad request: whether
 * BraviriaActivity runs hardware accelerated.
 */
internal class RequestContextBlock(
    private val controller: AdController,
    private val context: Context?,
) : (AdRequest.Builder) -> Unit {
    override fun invoke(builder: AdRequest.Builder) {
        // Without a context the flag is left out of the request.
        context?.let { builder.isHardwareAccelerated = controller.memoryCheckerLazy.value.hasFlagOnActivity(it) }
    }
}
