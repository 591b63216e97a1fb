/*
 * Loads an ad config by chaining builders: request fields, then event settings for the network and
 * ad type, then the "ad" action wrapper. The result is sent through the rest client and parsed as
 * JSON.
 */
package com.braviria.internal

import com.braviria.ads.AdRequest
import com.braviria.internal.ads.AdSystem
import com.braviria.internal.utils.mediationNetwork

internal class AdLoadJob(
    private val request: AdRequest?,
    private val adType: AdType,
    private val adDependencies: AdsManager
) {
    suspend fun run(): AdConfig {
        // Without a request or mediation network, AdSystem.APP is used.
        val network = request?.mediationNetwork ?: AdSystem.APP

        val requestParams = AdRequestParamsBuilder(request)
        val requestCustomizer = AdSystemEventConfigurer(requestParams, network, adType)

        val action = ActionRequestBuilder(requestCustomizer, "ad")
        val params = RequestParams().apply(action)

        val serverMessage = ServerMessage(params)
        val response = adDependencies.restClient.send(serverMessage, NoOpRequestConfigurer)

        return JsonResultLoader.loadJson(response)
    }
}
