/*
 * Fills a RequestParams for an ad request. The app key goes into the query parameters, and the
 * POST parameters get the key again, the environment map, an app map and a conf JSON object. The
 * app map holds user, device and consent fields. The conf object holds timeouts, retry counts and
 * flags. Values are read from the RequestParamsBuilder, the optional AdvertisingIdInfo and
 * SdkState at call time.
 */
package com.braviria.internal

import org.json.JSONObject

internal class RequestBodyBuilder(
    private val appConfig: RequestParamsBuilder,
    private val env: Map<String, Any?>,
    private val deviceIds: AdvertisingIdInfo?,
) : (RequestParams) -> Unit {

    override fun invoke(requestParams: RequestParams) {
        // The app key is sent both as a query parameter and again in the body below.
        requestParams.getParams["appKey"] = appConfig.appKey
        requestParams.postParams.apply {
            put("appKey", appConfig.appKey)
            put("env", env)
            // Nullable string fields fall back to an empty string, so those keys always carry a
            // string. The gender id is null when userGender is null. Age, tcfGdprApplies and
            // isAgeRestrictedUser have no default. For the mediation fields, only the token gets a
            // fallback, and mask, enabled and debugLogging are passed as read.
            put(
                "app",
                mutableMapOf(
                    "idAppUser" to (appConfig.userInfo.userId ?: ""),
                    "appUserEmail" to (appConfig.userInfo.userEmail ?: ""),
                    "idAppUserMyGames" to (appConfig.userInfo.userMyGamesId ?: ""),
                    "appUserGender" to appConfig.userInfo.userGender?.id,
                    "appUserAge" to appConfig.userInfo.userAge,
                    "deviceMrgsId" to (deviceIds?.advertisingId ?: ""),
                    "deviceAndroidId" to (appConfig.params.deviceAndroidId ?: ""),
                    "deviceImei" to (appConfig.params.deviceImei ?: ""),
                    "deviceMac" to (appConfig.params.deviceMac ?: ""),
                    "appConsentString" to (appConfig.params.consentString ?: ""),
                    "appTcfGdprApplies" to appConfig.params.tcfGdprApplies,
                    "appTcfConsentString" to (appConfig.params.tcfConsentString ?: ""),
                    "appGppSectionsApplies" to (appConfig.params.gppSectionsApplies ?: ""),
                    "appGppConsentString" to (appConfig.params.gppConsentString ?: ""),
                    "appUsPrivacyConsentString" to (appConfig.params.usPrivacyConsentString ?: ""),
                    "appIsAgeRestrictedUser" to appConfig.params.isAgeRestrictedUser,
                    "mediationConsentString" to (SdkState.token ?: ""),
                    "mediationUsPrivacyConsentString" to SdkState.mask,
                    "mediationTcfGdprApplies" to SdkState.enabled,
                    "mediationIsAgeRestrictedUser" to SdkState.debugLogging,
                ),
            )
            // `also` is used only to name the config; its return value is discarded.
            appConfig.config.also { config ->
                val remoteConfig = config.remoteConfig
                // Each remoteConfig value has a fixed fallback when remoteConfig or the field is
                // null. For example, with no remote config, eventsMaxRetries is 100 and
                // eventsRetryTimeout is 120000. Remote extras are copied after the built-in keys,
                // so an extra with the same name replaces that key's value.
                put(
                    "conf",
                    JSONObject().apply {
                        // debugEnabled comes from the local config, while debugRemoteEnabled comes
                        // only from the remote config.
                        put("debugEnabled", config.isDebugEnabled)
                        put("debugRemoteEnabled", remoteConfig?.debugRemoteEnabled ?: false)
                        put("apiHost", config.apiHost)
                        put("apiUrlPrefix", config.apiUrlPrefix)
                        put("sessionTimeout", config.sessionTimeout)
                        put("prefetchTimeout", config.prefetchTimeout)
                        put("backgroundUrlTimeout", remoteConfig?.backgroundUrlTimeout ?: 60000L)
                        put("eventsTimeout", remoteConfig?.eventsTimeout ?: 60000L)
                        put("eventsMaxRetries", remoteConfig?.eventsMaxRetries ?: 100)
                        put("eventsRetryTimeout", remoteConfig?.eventsRetryTimeout ?: 120000L)
                        put(
                            "eventsBackgroundUrlErrorsEnabled",
                            remoteConfig?.eventsBackgroundUrlErrorsEnabled ?: false,
                        )
                        put("eventsErrorServerCallEnabled", remoteConfig?.eventsErrorServerCallEnabled ?: false)
                        put("eventsIsViewEnabled", remoteConfig?.eventsIsViewEnabled ?: false)
                        // eventsTemplateReadyTimeout takes its value from requestTimeout, not from
                        // a field of the same name.
                        put("eventsTemplateReadyTimeout", config.requestTimeout)
                        put("prefetchFileRequestRetries", remoteConfig?.prefetchFileRequestRetries ?: 2)
                        put("prefetchFileRequestTimeout", remoteConfig?.prefetchFileRequestTimeout ?: 60000L)
                        put("adCacheFileRequestRetries", remoteConfig?.adCacheFileRequestRetries ?: 4)
                        put("adCacheFileRequestTimeout", remoteConfig?.adCacheFileRequestTimeout ?: 120000L)
                        // The OMID partner name and version fall back to fixed strings when the
                        // remote config gives none.
                        put("omidPartnerName", remoteConfig?.omidPartnerName ?: "ExampleAds")
                        put("omidPartnerVersion", remoteConfig?.omidPartnerVersion ?: "1.5.0")
                        (remoteConfig?.extras ?: JSONObject()).keys().forEach { key ->
                            put(key, (remoteConfig?.extras ?: JSONObject()).get(key))
                        }
                    },
                )
            }
        }
    }
}
