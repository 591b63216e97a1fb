/*
 * Exposes Android device, app, consent, session and config values to a WebView page through
 * JavaScript-callable methods, and passes page signals back as events on the bridge's view model.
 * Each getter looks up a key in a fixed when table and reads the value from an injected
 * collaborator or a system service. It then converts the value to a String, or null, before
 * returning it. Unknown keys produce a warning instead of an exception. Session figures come from
 * the shared SessionManager, so they show whatever session startSession last set up.
 */
package com.braviria.internal

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.braviria.BraviriaParams
import com.braviria.internal.logger.Logger
import org.json.JSONObject

/**
 * The name and view-model key constants from the companion object are handed to WebViewBridge.
 */
internal class AndroidEnvBridge(
    private val params: BraviriaParams,
    private val config: ConfigResolver,
    private val mediationSettings: SdkState,
    private val appInfo: ActivityFlagsChecker,
    private val userInfo: UserIdentity,
    private val consentManager: GdprConsentChecker,
    private val deviceInfo: DeviceNetworkInfo,
    private val networkStatsProvider: PrefsProviderHolder,
    private val sessionManager: SessionManager
) : WebViewBridge(NAME, VIEW_MODEL_KEY) {

    /**
     * Returns the music stream volume as a whole percentage of its maximum, truncated toward zero:
     * level 7 of max 15 gives 7 / 15 * 100 = 46.67, which is returned as 46.
     */
    @JavascriptInterface
    fun getSystemVolume(): Int {
        return viewModel.let {
            try {
                val audioManager = it.getApplication<Application>().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                // max is a Float so the division below keeps its fraction; with Int math, 7 / 15
                // would already be 0.
                val max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toFloat()
                (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max * 100).toInt()
            } catch (e: Exception) {
                // The failure is reported through ErrorReporter and also emitted to the view model
                // as a NativeErrorEvent with BIT_8. Then 100 is returned, so the page still gets a
                // usable value.
                val wrapped = WrappedException(e)
                ErrorReporter.ADS.error(wrapped, SystemVolumeErrorMessage())
                it.emit(NativeErrorEvent(wrapped, BitFlag.BIT_8))
                100
            }
        }
    }

    /**
     * Serialises the view model's bounds into a JSON object string with keys top, right, bottom
     * and left, so the page receives one string to parse.
     */
    @JavascriptInterface
    fun getScreenSafeAreas(): String = viewModel.run {
        JSONObject().let {
            it.put("top", bounds.top)
            it.put("right", bounds.right)
            it.put("bottom", bounds.bottom)
            it.put("left", bounds.left)
            it.toString()
        }
    }

    /**
     * Each branch yields an Any? value, such as a String, Int, Long, Boolean or null. The trailing
     * ?.toString() turns it into text, so false arrives as "false" and a missing value stays null.
     * appInstallTimestamp is converted from milliseconds to seconds (5000 becomes 5), except for
     * the -1 default used when the key is absent. The three appLatStatus keys report true when no
     * provider is registered for that id type. envTcfConsentString falls back to the
     * IABConsent_ConsentString key. deviceMrgsId prefers the params value over the id provider.
     */
    @JavascriptInterface
    fun getParameter(name: String): String? {
        return when (name) {
            "appBundle" -> appInfo.appBundle.value
            "appLang" -> appInfo.appLang.value
            "appInstallerName" -> appInfo.installerName.value
            "appVersion" -> appInfo.appVersion.value
            "appBuild" -> appInfo.appBuild.value
            "idAppInstance" -> appInfo.appInstanceId.value
            "sdkVersion" -> "0.2.0"
            "sdkVersionCode" -> 11
            "osName" -> "Android"
            "osVersion" -> deviceInfo.osVersion.value
            "osLang" -> deviceInfo.osLang.value
            "osTimezone" -> deviceInfo.osTimezone.value
            "deviceCellConnectionType" -> deviceInfo.getNetworkGeneration()
            "deviceConnectionType" -> deviceInfo.getConnectionType()
            "deviceCountryGms" -> deviceInfo.googleStore.cachedToken
            "deviceManufacturer" -> deviceInfo.manufacturer.value
            "deviceModel" -> deviceInfo.model.value
            "deviceCodename" -> deviceInfo.codename.value
            "deviceAndroidId" -> params.deviceAndroidId
            "deviceImei" -> params.deviceImei
            "deviceScreenWidth" -> deviceInfo.screenWidth.value
            "deviceScreenHeight" -> deviceInfo.screenHeight.value
            "deviceScreenDensity" -> deviceInfo.screenDensity.value
            "deviceScreenOrientation" -> AndroidUtils.getScreenOrientation(deviceInfo.context.resources).value
            "deviceHasTouchscreen" -> deviceInfo.hasTouchscreen.value.toString()
            "deviceOperatorName" -> deviceInfo.operatorName.value
            "deviceMac" -> params.deviceMac
            "deviceOperatorPlmn" -> deviceInfo.operatorPlmn.value
            "deviceIsRooted" -> deviceInfo.isRooted.value.toString()
            "tsLastServer" -> networkStatsProvider.prefs.getLong("tsLastServer", 0)
            "tsLastClient" -> networkStatsProvider.prefs.getLong("tsLastClient", 0)
            "deviceMaxRam" -> deviceInfo.maxRam.value
            "deviceHasGms" -> deviceInfo.idProviders.isAvailable(DeviceIdType.GAID)
            "deviceHasHms" -> deviceInfo.idProviders.isAvailable(DeviceIdType.OAID)
            "deviceAfid" -> deviceInfo.idProviders.getId(DeviceIdType.AFID)
            "deviceHasAf" -> deviceInfo.idProviders.isAvailable(DeviceIdType.AFID)
            "appIsAgeRestrictedUser" -> params.isAgeRestrictedUser
            "appTcfConsentString" -> params.tcfConsentString
            "appTcfGdprApplies" -> params.tcfGdprApplies
            "appLatStatusAf" -> deviceInfo.idProviders.providers[DeviceIdType.AFID]?.isLimitAdTrackingEnabled() ?: true
            "appLatStatusHms" -> deviceInfo.idProviders.providers[DeviceIdType.OAID]?.isLimitAdTrackingEnabled() ?: true
            "appLatStatus" -> deviceInfo.idProviders.providers[DeviceIdType.GAID]?.isLimitAdTrackingEnabled() ?: true
            "appGppConsentString" -> params.gppConsentString
            "appGppSectionsApplies" -> params.gppSectionsApplies
            "appUsPrivacyConsentString" -> params.usPrivacyConsentString
            "appConsentString" -> params.consentString
            "deviceGaid" -> deviceInfo.idProviders.getId(DeviceIdType.GAID)
            "deviceOaid" -> deviceInfo.idProviders.getId(DeviceIdType.OAID)
            "deviceAsid" -> deviceInfo.idProviders.getId(DeviceIdType.ASID)
            "deviceOdid" -> deviceInfo.idProviders.getId(DeviceIdType.ODID)
            "mediationTcfGdprApplies" -> SdkState.enabled
            "appUserAge" -> userInfo.userAge
            "appUserEmail" -> userInfo.userEmail
            "appUserGender" -> userInfo.userGender?.id
            "idAppUser" -> userInfo.userId
            "mediationIsAgeRestrictedUser" -> SdkState.debugLogging
            "mediationConsentString" -> SdkState.token
            "appInstallTimestamp" -> appInfo.prefsProvider.value.getLong(
                "appInstallTimestamp",
                -1
            ).let { if (it != -1L) it / 1000 else it }

            "sessionStart" -> sessionManager.session.startTimestamp
            "sessionAdsShown" -> sessionManager.session.adsShown
            "sessionAdsErrors" -> sessionManager.session.adsErrors
            "mediationUsPrivacyConsentString" -> SdkState.mask
            "lastAdTs" -> sessionManager.lastAd?.timestamp
            "lastAdCustomSdkNetworkName" -> sessionManager.lastAd?.customSdkNetworkName
            "lastAdPrecision" -> sessionManager.lastAd?.precision
            "lastAdNetworkName" -> sessionManager.lastAd?.networkName
            "lastAdPrice" -> sessionManager.lastAd?.revenue
            "sessionAdsAvgPrice" -> sessionManager.session.adsAvgPrice
            "sessionAdsMaxPrice" -> sessionManager.session.adsMaxPrice
            "idAppUserMyGames" -> userInfo.userMyGamesId
            "idSession" -> sessionManager.session.id
            "envTcfConsentString" -> consentManager.prefsProvider.value.getString("IABTCF_TCString", null)
                ?: consentManager.prefsProvider.value.getString("IABConsent_ConsentString", null)
            "envTcfGdprApplies" -> consentManager.isSubjectToGdpr()
            "envUsPrivacyConsentString" -> consentManager.prefsProvider.value.getString("IABUSPrivacy_String", null)
            "envGppConsentString" -> consentManager.prefsProvider.value.getString("IABGPP_HDR_GppString", null)
            "envGppSectionsApplies" -> consentManager.prefsProvider.value.getString("IABGPP_GppSID", null)
            "webviewEnabled" -> deviceInfo.hasWebView()
            "deviceUiMode" -> deviceInfo.getUiMode()
            "deviceSystemVolume" -> deviceInfo.getVolumePercent()
            "deviceFreeRam" -> {
                // Free system memory in bytes, taken from ActivityManager.MemoryInfo; if the
                // service cannot be obtained, the key reports 0 instead of null.
                val activityManager = ContextCompat.getSystemService(deviceInfo.context, ActivityManager::class.java)
                if (activityManager == null) {
                    0L
                } else {
                    val info = ActivityManager.MemoryInfo()
                    activityManager.getMemoryInfo(info)
                    info.availMem
                }
            }

            "deviceFreeAppRam" -> {
                // Headroom left in this process's heap, computed as max heap minus used heap. With
                // max 256 MB, total 64 MB and free 16 MB, used is 48 MB and the result is 208 MB,
                // returned in bytes.
                Runtime.getRuntime().run {
                    val used = totalMemory() - freeMemory()
                    maxMemory() - used
                }
            }

            "deviceUserAgent" -> deviceInfo.userAgent()
            "deviceMrgsId" -> deviceInfo.params.mrgsDeviceId
                ?: deviceInfo.idProviders.getId(DeviceIdType.MRGS_DEVICE_ID)
            else -> {
                // An unknown name is logged as a warning and yields null, so an unexpected key
                // from the page does not make the call throw.
                ErrorReporter.ADS.warn(UnknownParamMessage(name))
                null
            }
        }?.toString()
    }

    /**
     * Resolves tuning values by name in the same way as getParameter, turning the result into a
     * string. Values read from remoteConfig fall back to fixed defaults when no remote value is
     * present; for example, eventsMaxRetries becomes "100" and eventsTimeout becomes "60000".
     * eventsTemplateReadyTimeout is served from config.requestTimeout.
     */
    @JavascriptInterface
    fun getConfig(name: String): String? {
        return when (name) {
            "debugEnabled" -> config.isDebugEnabled
            "sessionTimeout" -> config.sessionTimeout
            "apiUrlPrefix" -> config.apiUrlPrefix
            "apiHost" -> config.apiHost
            "debugRemoteEnabled" -> config.remoteConfig?.debugRemoteEnabled ?: false
            "eventsIsViewEnabled" -> config.remoteConfig?.eventsIsViewEnabled ?: false
            "eventsBackgroundUrlErrorsEnabled" -> config.remoteConfig?.eventsBackgroundUrlErrorsEnabled ?: false
            "eventsErrorServerCallEnabled" -> config.remoteConfig?.eventsErrorServerCallEnabled ?: false
            "eventsMaxRetries" -> config.remoteConfig?.eventsMaxRetries ?: 100
            "eventsRetryTimeout" -> config.remoteConfig?.eventsRetryTimeout ?: 120000L
            "eventsTimeout" -> config.remoteConfig?.eventsTimeout ?: 60000L
            "eventsTemplateReadyTimeout" -> config.requestTimeout
            "prefetchTimeout" -> config.prefetchTimeout
            "prefetchFileRequestRetries" -> config.remoteConfig?.prefetchFileRequestRetries ?: 2
            "prefetchFileRequestTimeout" -> config.remoteConfig?.prefetchFileRequestTimeout ?: 60000L
            "backgroundUrlTimeout" -> config.remoteConfig?.backgroundUrlTimeout ?: 60000L
            "adCacheFileRequestRetries" -> config.remoteConfig?.adCacheFileRequestRetries ?: 4
            "adCacheFileRequestTimeout" -> config.remoteConfig?.adCacheFileRequestTimeout ?: 120000L
            else -> {
                ErrorReporter.ADS.warn(UnknownConfigKeyMessage(name))
                null
            }
        }?.toString()
    }

    /**
     * Writes a message from the page to InternalLogger at DEBUG level under the ADS reporter's
     * tag, keeping the page's timestamp when it is positive. Nothing is written while the logger
     * is disabled.
     */
    @JavascriptInterface
    fun debug(msg: String, timestamp: Long) {
        // A non-positive timestamp from the page means "now"
        val time = if (timestamp <= 0L) System.currentTimeMillis() else timestamp
        val reporter = ErrorReporter.ADS
        val message = DebugLogMessage(msg)
        if (InternalLogger.isEnabled()) {
            // message.invoke() builds the text only after the enabled check, so a disabled logger
            // never formats it.
            InternalLogger.log(reporter.tag, Logger.Level.DEBUG, reporter.formatMessage(message.invoke()), time)
        }
    }

    /**
     * The page calls this once its template is ready; it emits TemplateReadyEvent on the view
     * model.
     */
    @JavascriptInterface
    fun templateReady() {
        viewModel.emit(TemplateReadyEvent())
    }

    /**
     * Forwards a tap from the page to the view model, converting both sizes to Float for TapEvent.
     */
    @JavascriptInterface
    fun tap(width: Int, height: Int) {
        viewModel.emit(TapEvent(width.toFloat(), height.toFloat()))
    }

    companion object {
        private const val NAME = "APTEnvAndroid"
        private const val VIEW_MODEL_KEY = "APTEnv"
    }
}
