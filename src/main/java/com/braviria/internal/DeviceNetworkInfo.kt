package com.braviria.internal

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import com.braviria.BraviriaParams
import java.util.Locale

/**
 * Device, OS and network facts sent with each request and handed to the ad page. Fixed facts are
 * lazies, read once on first use; those that change (volume, network, UI mode) are read on each call.
 */
internal class DeviceNetworkInfo(
    val context: Context,
    val params: BraviriaParams,
    val idProviders: ProviderRegistry,
    val googleStore: BillingCountryCodeProvider,
) {
    val model = lazy { Build.MODEL }
    val manufacturer = lazy { Build.MANUFACTURER }
    val codename = lazy(DeviceNameProvider)
    val osVersion = lazy(OsVersionProvider)
    val osLang = lazy { Locale.getDefault().language }
    val osTimezone = lazy(UtcOffsetFormatter)
    val screenWidth = lazy { context.resources.displayMetrics.widthPixels }
    val screenHeight = lazy { context.resources.displayMetrics.heightPixels }
    val screenDensity = lazy { context.resources.displayMetrics.density }
    val hasTouchscreen = lazy { context.packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) }
    val isRooted = lazy(RootDetector)
    val operatorName = lazy(NetworkOperatorNameProvider(this))
    val operatorPlmn = lazy(TelephonyNetworkCodeProvider(this))
    val maxRam = lazy(TotalMemoryProvider(this))

    /**
     * A page that cannot get the browser's user agent (no WebView) gets the system http.agent.
     */
    private val userAgentLazy = lazy {
        try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            System.getProperty("http.agent").orEmpty()
        }
    }

    fun userAgent(): String = userAgentLazy.value

    /**
     * Music stream volume in percent of its maximum, as the ad page reads it; 100 on failure.
     */
    fun getVolumePercent(): Int = try {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
        (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max * 100).toInt()
    } catch (e: Exception) {
        ErrorReporter.CORE.logError(e, SystemVolumeErrorMessage())
        100
    }

    fun getConnectionType(): NetworkStatus =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)
            ?.let { AndroidUtils.getNetworkType(it) } ?: NetworkStatus.NO_CONNECTION

    fun hasActiveNetwork(): Boolean = getConnectionType() != NetworkStatus.NO_CONNECTION

    /**
     * Generation of the cell data network ("2g" to "5g"), or "unknown" when there is none or it
     * can't be read (the call may need the phone state permission).
     */
    @Suppress("DEPRECATION")
    fun getNetworkGeneration(): String = try {
        when (ContextCompat.getSystemService(context, TelephonyManager::class.java)?.networkType) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN, TelephonyManager.NETWORK_TYPE_GSM -> "2g"
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP,
            TelephonyManager.NETWORK_TYPE_TD_SCDMA -> "3g"
            TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_IWLAN -> "4g"
            TelephonyManager.NETWORK_TYPE_NR -> "5g"
            else -> "unknown"
        }
    } catch (e: Exception) {
        ErrorReporter.CORE.logError(e, CellConnectionErrorMessage(e))
        "unknown"
    }

    /**
     * The configuration's uiMode bits (type and night mode), as Android reports them.
     */
    fun getUiMode(): Int = context.resources.configuration.uiMode

    /**
     * False when the WebView package is missing or disabled, which makes CookieManager throw.
     */
    fun hasWebView(): Boolean = try {
        CookieManager.getInstance()
        true
    } catch (e: Exception) {
        false
    }
}
