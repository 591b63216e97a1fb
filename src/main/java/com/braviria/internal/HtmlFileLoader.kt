/*
 * Builds the bid's HTML off the main thread, pairs it with a base URL and posts both to the view
 * model's page content; if any step throws, it logs the error and emits an AdClosingEvent instead.
 */
package com.braviria.internal

import android.net.Uri
import io.ktor.client.utils.unwrapCancellationException
import java.io.File
import kotlinx.coroutines.withContext

internal class HtmlFileLoader(private val owner: AdViewModel) {
    suspend fun load() {
        try {
            val html = withContext(MainThread.compute) { HtmlScriptInjector(owner.useCase.repository as AssetAdsSource, owner.bidId).inject() }

            val baseUrl = buildString {
                append("https://appassets.androidplatform.net")

                append(owner.defaultAdsDir.canonicalPath)
                append(File.separator)
                append(owner.bidId)
                append(File.separator)
            }

            owner.pageContent.postValue(baseUrl to html)
        } catch (e: Exception) {
            val message = "Couldn't load html file for ${Uri.encode(owner.bidId)}"
            val error = HtmlLoadException(message, e.unwrapCancellationException())
            Logger.ADS.report(error) { message }
            owner.emit(AdClosingEvent(EventSource.JS, error))
        }
    }
}
