/*
 * Declares what a mediation adapter exposes: startup with an app key, debug and privacy settings,
 * revenue tracking, logging and an impression-listening hook. The companion factory supplies
 * BraviriaMediationAdapter as the implementation.
 */
package com.braviria.internal.mediation

import android.content.Context
import com.braviria.InternalAPI
import com.braviria.internal.BraviriaMediationAdapter
import kotlin.jvm.JvmStatic

@InternalAPI
interface MediationAdapter {

    val version: String

    fun initialize(context: Context, appKey: String)

    /**
     * Needed because initialize returns nothing, so this is how callers learn whether startup has
     * completed.
     */
    fun isInitialized(): Boolean

    fun enableDebug(isDebuggable: Boolean)

    fun trackRevenue(eventName: String, revenue: Double, params: Map<String, Any?>)

    fun setImpressionListeningActivator(onActivate: () -> Unit)

    fun setConsent(value: Boolean)

    fun setConsentString(value: String)

    fun setDoNotSell(value: Boolean)

    fun setAgeRestrictedUser(value: Boolean)

    fun log(message: String, error: Throwable?)

    companion object {

        // Each call builds a new BraviriaMediationAdapter, so callers must keep the instance they
        // initialize.
        @JvmStatic
        fun newAdapter(): MediationAdapter = BraviriaMediationAdapter()
    }
}
