/*
 * Reads the ResultReceiver stored under the callback key in the fragment's arguments. It throws
 * IllegalArgumentException when that entry is missing, and requireArguments throws when there are
 * no arguments.
 */
package com.braviria.internal

import android.os.ResultReceiver
import androidx.core.os.BundleCompat

internal class CallbackReceiverProvider(private val fragment: AdsFragment) :
    Function0<ResultReceiver> {
    override operator fun invoke(): ResultReceiver {
        return BundleCompat.getParcelable(
            fragment.requireArguments(),
            "callback",
            ResultReceiver::class.java
        ) ?: throw IllegalArgumentException("Required value was null.")
    }
}
