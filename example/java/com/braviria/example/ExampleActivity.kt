/*
 * Shows how an app uses the SDK, driven from outside one method at a time. onCreate sets the host
 * and user id on the SDK instance, then creates a mediation adapter and initializes the SDK
 * through it with the app key from the intent. The later methods report revenue, load and show
 * interstitial and rewarded ads, lay out two banners, destroy them and load one again. Every
 * callback prints one tagged line through say. onCreate must run first, because the revenue calls
 * use the lateinit adapter.
 */
package com.braviria.example

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import com.braviria.Braviria
import com.braviria.InternalAPI
import com.braviria.ads.AdRequest
import com.braviria.ads.AptError
import com.braviria.ads.BannerAdListener
import com.braviria.ads.BraviriaAdSize
import com.braviria.ads.BraviriaBannerView
import com.braviria.ads.InterstitialAd
import com.braviria.ads.InterstitialAdLoadCallback
import com.braviria.ads.InterstitialAdShowListener
import com.braviria.ads.RewardedAd
import com.braviria.ads.RewardedAdLoadCallback
import com.braviria.ads.RewardedAdShowListener
import com.braviria.internal.mediation.MediationAdapter

/** The app's part: it points the SDK at the ad server, initializes it and uses its ads. */
@OptIn(InternalAPI::class)
class ExampleActivity : Activity() {
    private val braviria = Braviria.getInstance()
    /**
     * Assigned only in onCreate; calling trackRevenues before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: MediationAdapter
    /**
     * Holds the most recently loaded interstitial, replaced on each successful load, so showAgain
     * can show it a second time.
     */
    private var lastInterstitial: InterstitialAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are set before initialize below; a missing apiHost extra assigns null.
        braviria.config.apiHost = intent.getStringExtra(API_HOST)
        braviria.params.userId = "example-user"
        // A mediation network creates its adapter first and initializes the SDK through it.
        adapter = MediationAdapter.newAdapter()
        adapter.setImpressionListeningActivator { say("mediation: impression listening activated") }
        // The !! throws NullPointerException when the intent has no appKey extra, so the activity
        // fails in onCreate.
        adapter.initialize(this, intent.getStringExtra(APP_KEY)!!)
        say("initialized: ${braviria.isInitialized}, version ${braviria.version}")
    }

    fun trackRevenues() {
        adapter.setConsent(true)
        adapter.setConsentString("example-consent")
        // The two calls differ only in amount and adNetwork; consent is set above, before either
        // call.
        adapter.trackRevenue("ad_revenue", 1.5, mapOf("adNetwork" to "network-a"))
        adapter.trackRevenue("ad_revenue", 2.5, mapOf("adNetwork" to "network-b"))
    }

    fun showInterstitial(adUnitId: String) {
        // The ad is shown as soon as it loads; inside the callback object, this is the callback,
        // so the activity is named this@ExampleActivity.
        InterstitialAd.load(AdRequest { this.adUnitId = adUnitId }, object : InterstitialAdLoadCallback {
            override fun onAdLoaded(advertising: InterstitialAd) {
                say("interstitial $adUnitId: loaded, can show: ${advertising.canShowAd()}")
                // The listener is attached before show, so it is already in place when the show
                // starts.
                advertising.onAdShowListener = InterstitialListener(adUnitId)
                lastInterstitial = advertising
                advertising.show(this@ExampleActivity)
            }

            override fun onAdLoadFailed(error: AptError) = say("interstitial $adUnitId: load failed: ${error.code} ${error.message}")
        })
    }

    /** Shows the last interstitial again after it was hidden, a mistake the SDK reports as a display failure. */
    fun showAgain() {
        // Does nothing while no interstitial has loaded.
        lastInterstitial?.show(this)
    }

    fun showRewarded(adUnitId: String) {
        RewardedAd.load(AdRequest { this.adUnitId = adUnitId }, object : RewardedAdLoadCallback {
            override fun onAdLoaded(advertising: RewardedAd) {
                say("rewarded $adUnitId: loaded")
                advertising.onAdShowListener = RewardedListener(adUnitId)
                advertising.show(this@ExampleActivity)
            }

            override fun onAdLoadFailed(error: AptError) = say("rewarded $adUnitId: load failed: ${error.code} ${error.message}")
        })
    }

    /**
     * Filled by addBanners in creation order; destroyBanners and loadAfterDestroy act on this
     * list.
     */
    val banners = mutableListOf<BraviriaBannerView>()

    fun addBanners() {
        val column = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // setContentView replaces the whole layout, so a second addBanners call takes the earlier
        // banners off screen while this list still holds them.
        setContentView(column)
        for (size in listOf(BraviriaAdSize.BANNER, BraviriaAdSize.MEDIUM_RECTANGLE)) {
            // The ad unit id is built from the format name, so each size loads a different unit.
            val banner = BraviriaBannerView(this, "banner-${size.formatName}", size)
            banner.setAdListener(BannerListener(size.formatName))
            val density = resources.displayMetrics.density
            // Sizes are in dp and are converted to whole pixels, dropping any fraction: a 320x50
            // size at density 2.625 gives 840x131.
            column.addView(banner, LinearLayout.LayoutParams((size.width * density).toInt(), (size.height * density).toInt()))
            banner.load()
            banners += banner
        }
    }

    /**
     * Destroys every banner but leaves it in the list, which loadAfterDestroy relies on.
     */
    fun destroyBanners() = banners.forEach { it.destroy() }

    /**
     * first() throws NoSuchElementException when addBanners has not run.
     */
    fun loadAfterDestroy() = banners.first().load()

    /**
     * Prints each banner callback, tagged with the banner's format name.
     */
    private class BannerListener(val name: String) : BannerAdListener {
        override fun onAdLoaded(view: BraviriaBannerView) = say("banner $name: loaded, size ${view.adViewSize.width}x${view.adViewSize.height}")
        override fun onAdLoadFailed(view: BraviriaBannerView, error: AptError) = say("banner $name: load failed: ${error.code} ${error.message}")
        override fun onAdDisplayed(view: BraviriaBannerView) = say("banner $name: displayed")
        override fun onAdDisplayFailed(view: BraviriaBannerView, error: AptError) = say("banner $name: display failed: ${error.code}")
        override fun onAdHidden(view: BraviriaBannerView) = say("banner $name: hidden")
        override fun onAdClicked(view: BraviriaBannerView) = say("banner $name: clicked")
        override fun onAdLeftApplication(view: BraviriaBannerView) = say("banner $name: left the application")
    }

    private class InterstitialListener(val name: String) : InterstitialAdShowListener() {
        override fun onAdDisplayed(advertising: InterstitialAd) = say("interstitial $name: displayed")
        override fun onAdClicked(advertising: InterstitialAd) = say("interstitial $name: clicked")
        override fun onAdHidden(advertising: InterstitialAd) = say("interstitial $name: hidden")
        override fun onAdDisplayFailed(advertising: InterstitialAd, error: AptError) =
            say("interstitial $name: display failed: ${error.code} ${error.message}")
    }

    /**
     * Overrides onUserRewarded; onAdDismissed and onAdReady keep their empty defaults.
     */
    private class RewardedListener(val name: String) : RewardedAdShowListener() {
        override fun onAdDisplayed(advertising: RewardedAd) = say("rewarded $name: displayed")
        override fun onAdClicked(advertising: RewardedAd) = say("rewarded $name: clicked")
        override fun onUserRewarded(advertising: RewardedAd) = say("rewarded $name: user rewarded")
        override fun onAdHidden(advertising: RewardedAd) = say("rewarded $name: hidden")
        override fun onAdDisplayFailed(advertising: RewardedAd, error: AptError) =
            say("rewarded $name: display failed: ${error.code} ${error.message}")
    }

    companion object {
        /**
         * Keys for the intent extras that onCreate reads.
         */
        const val API_HOST = "apiHost"
        const val APP_KEY = "appKey"

        /**
         * Prints to standard output with an [example] prefix, so these lines stand out in a run's
         * output.
         */
        fun say(line: String) = println("[example] $line")
    }
}
