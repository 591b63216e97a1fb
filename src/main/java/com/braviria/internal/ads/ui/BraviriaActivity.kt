/*
 * Hosts one fragment whose class name and arguments come from the launching intent's extras
 * bundle. The fragment is added to the content frame only when none was restored. If
 * super.onCreate throws, the error goes back through the result receiver and the activity
 * finishes. It also finishes when Braviria is not initialized or the fragment cannot be built.
 * Fullscreen flags from the same extras are reapplied whenever the window gains focus.
 */
package com.braviria.internal.ads.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.braviria.Braviria
import com.braviria.R
import com.braviria.internal.ActivityErrorHandler
import com.braviria.internal.ActivityStartFailureMessage
import com.braviria.internal.AndroidUtils
import com.braviria.internal.Logger2
import com.braviria.internal.ParcelableFlag
import com.braviria.internal.ResultReceiverExtractor
import com.braviria.internal.ActivityCreateError

/**
 * Container activity that hosts an ad fragment.
 *
 */
class BraviriaActivity : AppCompatActivity(R.layout.braviria_activity_layout) {

    /**
     * Resolved on first use by ResultReceiverExtractor and may be null, in which case the error
     * result below is not sent.
     */
    private val resultReceiver by lazy(ResultReceiverExtractor(this))

    final override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            Logger2.ADS.report(e, ActivityErrorHandler())
            // The error is stored under the key "error" and sent with result code 3, so the caller
            // learns that the activity failed before it finishes.
            ActivityCreateError(e).let { error ->
                Bundle().apply { putSerializable("error", error) }
            }.let { errorResult ->
                resultReceiver?.send(3, errorResult)
            }
            finish()
            return
        }
        window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )
        if (!Braviria.getInstance().isInitialized) {
            finish()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window?.attributes?.run {
                layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // Skipping this when fragments already exist keeps a recreated activity from adding a
        // second copy of the restored fragment.
        if (supportFragmentManager.fragments.isEmpty()) {
            try {
                // A missing extras bundle or fragment class name throws, and the catch below
                // reports it and finishes the activity.
                intent.getBundleExtra("extras")?.run {
                    @Suppress("UNCHECKED_CAST")
                    val fragment = (getString("fragment")?.let { Class.forName(it) }
                        ?: throw IllegalStateException("Fragment cannot be null")) as Class<out Fragment>
                    val data = getBundle("data")
                    supportFragmentManager.beginTransaction().add(R.id.content_frame, fragment, data).commit()
                } ?: throw IllegalStateException("Extras cannot be null")
            } catch (e: Exception) {
                Logger2.ADS.report(e, ActivityStartFailureMessage)
                finish()
            }
        }
    }

    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Only a ParcelableFlag stored under "activity_settings" is applied; any other
            // parcelable, or none at all, leaves the window unchanged.
            intent.getBundleExtra("extras")?.run {
                (getParcelable<Parcelable>("activity_settings") as? ParcelableFlag)?.let {
                    AndroidUtils.setFullscreen(window, it.flag)
                }
            }
        }
    }

    companion object {
        @JvmField
        internal var activeCount: Int = 0
    }
}
