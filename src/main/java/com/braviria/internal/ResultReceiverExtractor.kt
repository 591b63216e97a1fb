/*
 * Pulls the ResultReceiver stored as "callback" inside the "data" bundle of the activity intent's
 * "extras" bundle, or returns null.
 */
package com.braviria.internal

import android.os.ResultReceiver
import androidx.core.os.BundleCompat
import com.braviria.internal.ads.ui.BraviriaActivity

public class ResultReceiverExtractor(
    private val activity: BraviriaActivity
) : () -> ResultReceiver? {

    /**
     * If any level is missing, the lookup throws and the catch turns that into null.
     */
    override fun invoke(): ResultReceiver? = try {
        val bundle = activity.intent.getBundleExtra("extras")!!.getBundle(
            "data"
        )!!
        requireNotNull(BundleCompat.getParcelable(bundle, "callback", ResultReceiver::class.java))
    } catch (e: Exception) {
        null
    }
}
