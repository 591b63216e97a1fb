package com.braviria

import android.content.Context
import com.braviria.internal.BraviriaSdk
import kotlin.jvm.JvmStatic

/**
 * Braviria instance.
 *
 * Use `Braviria.getInstance().initialize(...)` to initialize the SDK.
 */
public interface Braviria {

    /**
     * Initializes the Braviria SDK.
     *
     * @param context Android application context (available from an activity or service context `getApplicationContext()`)
     * @param appKey Identifier of your application
     */
    public fun initialize(context: Context, appKey: String)

    /**
     * Contains the specified configuration parameters.
     */
    public val config: BraviriaConfig

    /**
     * Contains the specified custom parameters.
     */
    public val params: BraviriaParams

    /**
     * Shows the current version of the Braviria SDK.
     */
    public val version: String

    /**
     * Shows whether the SDK has been initialized.
     */
    public val isInitialized: Boolean

    /**
     * Created lazily on the first getInstance call, not when the class loads; later calls return
     * the same object.
     */
    public companion object {
        @Volatile
        private var INSTANCE: Braviria? = null

        /**
         * Returns the shared `Braviria` instance, creating it on first use.
         *
         * @return The shared `Braviria` instance.
         */
        @JvmStatic
        public fun getInstance(): Braviria = INSTANCE
            ?: synchronized(this) {
                // Checked again inside the lock so two threads that both saw null still create
                // only one BraviriaSdk; the second thread reuses the one stored by the first.
                INSTANCE ?: BraviriaSdk().also { INSTANCE = it }
            }
    }
}
