/*
 * Builds an OMID ad session for a WebView and leaves the creative, the impressions and the media
 * events to JavaScript running in that view. If the OMID SDK is not active, or any step of
 * building the session throws, the reason is logged through Logger2.ADS and null is returned
 * instead of a holder, so callers must cope with having no session.
 */
package com.braviria.internal

import android.webkit.WebView
import com.iab.omid.library.mygames.Omid
import com.iab.omid.library.mygames.adsession.AdSession
import com.iab.omid.library.mygames.adsession.AdSessionConfiguration
import com.iab.omid.library.mygames.adsession.AdSessionContext
import com.iab.omid.library.mygames.adsession.CreativeType
import com.iab.omid.library.mygames.adsession.ImpressionType
import com.iab.omid.library.mygames.adsession.Owner
import com.iab.omid.library.mygames.adsession.Partner

/**
 * OMID session factory.
 *
 */
internal object OmidSessionFactory {

    /**
     * Creates OMID session for specified container view.
     *
     * @param view ad view
     * @return OMID session holder
     */
    @JvmStatic
    fun createOmidSession(view: WebView): AdSessionHolder? = if (Omid.isActive()) {
        try {
            val partner = Partner.createPartner("examplepartner", "0.2.0")
            val context = partner.run {
                AdSessionContext.createJavascriptAdSessionContext(
                    this, view, null, null
                )
            }
            // Both owners are JAVASCRIPT, so impressions and media events are reported by the
            // page's script rather than by native code.
            val config = AdSessionConfiguration.createAdSessionConfiguration(
                CreativeType.DEFINED_BY_JAVASCRIPT,
                ImpressionType.DEFINED_BY_JAVASCRIPT,
                Owner.JAVASCRIPT,
                Owner.JAVASCRIPT,
                false
            )
            // The view is registered before it is wrapped, so the holder receives a session that
            // already tracks this view.
            AdSession.createAdSession(config, context).also { it.registerAdView(view) }.run(::AdSessionHolder)
        } catch (e: Throwable) {
            // Throwable is caught here, so errors as well as exceptions fall back to a null
            // session.
            Logger2.ADS.report(e, OmidCreateFailedMessage)
            null
        }
    } else {
        Logger2.ADS.log(OmidInactiveMessage)
        null
    }
}
