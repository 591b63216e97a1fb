/*
 * Fills outgoing server requests with app, device, consent, session and identifier data.
 * buildRequest returns custom-URL messages untouched. For every other message it first gathers a
 * flat key-value map in collectParams and resolves one advertising identifier. It then passes both
 * to the message's builder, where RequestBodyBuilder runs before the explicit requestBody entries.
 * collectParams suspends because it moves its two timestamp reads onto the background dispatcher,
 * so buildRequest must itself be called from a coroutine. All constructor fields are read-only
 * sources, and the builder keeps no state of its own between calls.
 */
package com.braviria.internal

import android.app.ActivityManager
import androidx.core.content.ContextCompat
import com.braviria.BraviriaParams
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

internal class RequestParamsBuilder (

    val appKey: String,

    val config: ConfigResolver,

    val params: BraviriaParams,

    val mediationSettings: SdkState,

    val appInfo: ActivityFlagsChecker,

    val deviceInfo: DeviceNetworkInfo,

    val userInfo: UserIdentity,

    val consentManager: GdprConsentChecker,

    val sessionProvider: Provider<Session>,

    val lasKnownImpression: Provider<AdRevenueData?>,

    val networkStatsProvider: PrefsProviderHolder,
) {

    suspend fun buildRequest(serverMessage: ServerMessage): ServerMessage {

        // Custom-URL messages skip every device, consent and preference read and go out exactly as
        // given.
        if (serverMessage.type == MessageSource.CUSTOM_URL) return serverMessage

        val collectedParams = collectParams()

        val mrgsDeviceId = deviceInfo.params.mrgsDeviceId
        // An identifier already present in the device params wins and is wrapped with
        // limit-ad-tracking false. Otherwise the id providers are asked, and a null from them
        // reaches "advertisingId" as null.
        val advertisingInfo = when {
            mrgsDeviceId != null -> AdvertisingIdInfo(mrgsDeviceId, false)
            else -> deviceInfo.idProviders.fetch(DeviceIdType.MRGS_DEVICE_ID)
        }

        // Both RequestBodyBuilder and the requestBody block work on the same RequestParams
        // receiver, with RequestBodyBuilder going first.
        return serverMessage.build(fun RequestParams.() {
            // The app key, device facts, user and consent values and the config in force.
            RequestBodyBuilder(this@RequestParamsBuilder, collectedParams, advertisingInfo)(this)
            requestBody {
                collectedParams.forEach { (key, value) -> key to value }
                "key" to appKey
                "appOwnKey".optTo(params.customAppKey)
                "advertisingId".optTo(advertisingInfo?.advertisingId)
                "deviceId".to(userInfo.deviceId)
                "mrgsId".optTo(params.mrgsId)
                "consentString".optTo(params.consentString)
                "consentStringGoogle".optTo(params.gdprGoogleCSAdStorage)
                "clientSessionId".to(sessionProvider.get().id)
                "sdkEvent".optTo(params.sdkEvent)
                "sdkParams".optTo(params.sdkParams.values)
                "appParams".optTo(params.customParams.values)

                "sdkEnabled".optTo(
                    when (mediationSettings.state.get()) {
                        // UNKNOWN yields null, while OFF sends an explicit false.
                        SdkState.State.ON -> true
                        SdkState.State.OFF -> false
                        SdkState.State.UNKNOWN -> null
                    }
                )
                // init delay in seconds, rounded to the nearest half second
                "sdkInitDelay".optTo(
                    mediationSettings.initDelay.takeIf {
                        // The delay is only sent while the SDK state is ON. For example, 1300 ms
                        // becomes 1.3 s, doubled to 2.6, rounded to 3 and halved to 1.5; 1200 ms
                        // gives 2.4, then 2, then 1.0.
                        mediationSettings.state.get() == SdkState.State.ON
                    }?.let {
                        (it.toDouble() / 1000 * 2).roundToInt() / 2.0
                    }
                )

                "additionalParams".optTo(params.braviriaParameters)
                "sdkInitialized".to(true)
            }
        })

    }

    /**
     * buildMap keeps the order of the put calls, so the keys come out in the sequence written
     * below.
     */
    suspend fun collectParams() = buildMap<String, Any?> {

        // The country code is read before anything else but only added near the end, and only when
        // it is neither null nor empty.
        val countryGms = deviceInfo.googleStore.getCountryCode()

        put("sdkVersion", "0.2.0")
        put("sdkVersionCode", 11)
        put("appBundle", appInfo.appBundle.value)
        put("appInstallerName", appInfo.installerName.value)
        put("idAppInstance", appInfo.appInstanceId.value)
        // The stored value is in milliseconds and is sent in seconds, so 5000 becomes 5. A missing
        // value stays -1 rather than being divided.
        with(appInfo.prefsProvider.value.getLong("appInstallTimestamp", -1)) {
            put("appInstallTimestamp", if (this != -1L) this / 1000L else this)
        }
        put("appVersion", appInfo.appVersion.value)
        put("appBuild", appInfo.appBuild.value)
        put("appLang", appInfo.appLang.value)
        // Heap still available to the app is the maximum heap minus the part in use (total minus
        // free). With max 256 MB, total 100 MB and free 40 MB, that gives 196 MB.
        put("deviceFreeAppRam", with(Runtime.getRuntime()) {
            maxMemory() - (totalMemory() - freeMemory())
        })
        put("deviceModel", deviceInfo.model.value)
        put("deviceManufacturer", deviceInfo.manufacturer.value)
        put("deviceCodename", deviceInfo.codename.value)
        put("deviceScreenHeight", deviceInfo.screenHeight.value)
        put("deviceScreenWidth", deviceInfo.screenWidth.value)
        put("deviceHasTouchscreen", deviceInfo.hasTouchscreen.value)
        put("deviceScreenDensity", deviceInfo.screenDensity.value.toFloat())
        put("deviceSystemVolume", deviceInfo.getVolumePercent())
        put("osName", "Android")
        put("deviceIsRooted", deviceInfo.isRooted.value)
        put("deviceUserAgent", deviceInfo.userAgent())
        put("deviceOperatorName", deviceInfo.operatorName.value)
        put("deviceOperatorPlmn", deviceInfo.operatorPlmn.value)
        put("osVersion", deviceInfo.osVersion.value)
        put("osLang", deviceInfo.osLang.value)
        put("osTimezone", deviceInfo.osTimezone.value)
        put(
            "deviceScreenOrientation",
            AndroidUtils.getScreenOrientation(deviceInfo.context.resources).value
        )
        put("deviceConnectionType", deviceInfo.getConnectionType().toString())
        put("deviceCellConnectionType", deviceInfo.getNetworkGeneration())
        put("deviceUiMode", deviceInfo.getUiMode())
        put("webviewEnabled", deviceInfo.hasWebView())
        put("deviceMaxRam", deviceInfo.maxRam.value.toLong())
        // Sends 0 when no ActivityManager is available, otherwise the system's available memory
        // from a fresh MemoryInfo.
        put("deviceFreeRam", with(ContextCompat.getSystemService(deviceInfo.context, ActivityManager::class.java)) {
            if (this == null) 0L
            else ActivityManager.MemoryInfo().apply {
                getMemoryInfo(this)
            }.availMem
        })
        put("envTcfGdprApplies", consentManager.isSubjectToGdpr())
        // The TCF v2 string is tried first, then the older consent key, and finally an empty
        // string, so this key is always present.
        put("envTcfConsentString", consentManager.prefsProvider.value.let {
            it.getString("IABTCF_TCString", null) ?: it.getString("IABConsent_ConsentString", null)
            ?: ""
        }
        )
        // Like the keys below, a missing preference is sent as an empty string instead of being
        // left out.
        put("envGppSectionsApplies", consentManager.prefsProvider.value.getString("IABGPP_GppSID", null)
            ?: ""
        )
        put("envUsPrivacyConsentString", consentManager.prefsProvider.value.getString("IABUSPrivacy_String", null)
            ?: ""
        )
        put("envGppConsentString", consentManager.prefsProvider.value.getString("IABGPP_HDR_GppString", null)
            ?: ""
        )

        // The session is fetched once, so all six session keys describe the same session object.
        val session = sessionProvider.get()

        put("idSession", session.id)
        put("sessionStart", session.startTimestamp)
        put("sessionAdsShown", session.adsShown)
        put("sessionAdsErrors", session.adsErrors)
        put("sessionAdsMaxPrice", session.adsMaxPrice)
        put("sessionAdsAvgPrice", session.adsAvgPrice)

        // Without a last impression, no lastAd key is added at all. Otherwise missing text fields
        // become empty strings.
        lasKnownImpression.get()?.let { impression ->

            put("lastAdPrice", impression.revenue)
            put("lastAdPrecision", impression.precision ?: "")
            put("lastAdNetworkName", impression.networkName ?: "")
            put("lastAdCustomSdkNetworkName", impression.customSdkNetworkName ?: "")
            put("lastAdTs", impression.timestamp)
        }

        // Both timestamp reads are switched to the background dispatcher, so the preference access
        // does not run on the caller's thread.
        put("tsLastServer", withContext(MainThread.background) {
            ReadLastServerTimestamp(networkStatsProvider)()
        })
        put("tsLastClient", withContext(MainThread.background) {
            // Falls back to 0 when no client timestamp has been stored.
            networkStatsProvider.prefs.getLong("tsLastClient", 0)
        })

        if (!countryGms.isNullOrEmpty())
            put("deviceCountryGms", countryGms)

        // The availability flag is always sent. The identifiers are only added when the provider
        // is available and fetch returns non-null.
        val hasGoogleLib = deviceInfo.idProviders.isAvailable(DeviceIdType.GAID)
        put("deviceHasGms", hasGoogleLib)
        if (hasGoogleLib) {
            // GAID supplies both the identifier and its limit-ad-tracking flag, while ASID only
            // adds an identifier.
            deviceInfo.idProviders.fetch(DeviceIdType.GAID)?.let { adInfo ->
                put("deviceGaid", adInfo.advertisingId)
                put("appLatStatus", adInfo.limitAdTracking)
            }
            deviceInfo.idProviders.fetch(DeviceIdType.ASID)?.let { adInfo ->
                put("deviceAsid", adInfo.advertisingId)
            }
        }

        // Same pattern as above for OAID and ODID, with its own availability and limit-tracking
        // keys.
        val hasHuaweiLib = deviceInfo.idProviders.isAvailable(DeviceIdType.OAID)
        put("deviceHasHms", hasHuaweiLib)
        if (hasHuaweiLib) {
            deviceInfo.idProviders.fetch(DeviceIdType.OAID)?.let { adInfo ->
                put("deviceOaid", adInfo.advertisingId)
                put("appLatStatusHms", adInfo.limitAdTracking)
            }
            deviceInfo.idProviders.fetch(DeviceIdType.ODID)?.let { adInfo ->
                put("deviceOdid", adInfo.advertisingId)
            }
        }

        // AFID follows the same rule and only adds values when it is available and fetch returns
        // non-null.
        val hasAppsFlyerLib = deviceInfo.idProviders.isAvailable(DeviceIdType.AFID)
        put("deviceHasAf", hasAppsFlyerLib)
        if (hasAppsFlyerLib) {
            deviceInfo.idProviders.fetch(DeviceIdType.AFID)?.let { adInfo ->
                put("deviceAfid", adInfo.advertisingId)
                put("appLatStatusAf", adInfo.limitAdTracking)
            }
        }

    }

}
