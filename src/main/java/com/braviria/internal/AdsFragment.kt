/*
 * Hosts a full-screen ad page in a WebView over a video player, with PlayerViewModel as the hub
 * between the page, the player and the host. onViewCreated sets up the WebView and attaches the
 * bridges. It then starts collectors that turn view-model flows into WebView loads, link opens,
 * error finishes and numeric result codes sent through resultReceiver. Player callbacks inherited
 * from VideoPlaybackFragment copy player state into the view model and emit matching Native*
 * events. onDestroyView tears the WebView down, and only when the activity is finishing does it
 * send the reward and the closing code.
 */
package com.braviria.internal

import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.braviria.R
import com.braviria.ads.AptError
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AdsFragment : VideoPlaybackFragment(R.layout.braviria_fragment_ads_layout),
    KoinComponent {
    /**
     * Runs the delayed display-metrics checks on the main thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Looked up in the activity's layout, not in this fragment's view; the !! throws on first
     * access if ads_root is absent.
     */
    private val adContainer by lazy {
        requireActivity().findViewById<FrameLayout>(R.id.ads_root)!!
    }

    /**
     * Found inside adContainer, so the same lookup rules apply; after clearWebView this lazy still
     * returns the destroyed instance.
     */
    val webView by lazy { adContainer.findViewById<WebView>(R.id.ads_web_view)!! }

    /**
     * Gives ViewReadyCollector the template timeout (ConfigResolver.requestTimeout).
     */
    val config by inject<ConfigResolver>()

    /**
     * Every WebViewBridge bound under ADS_QUALIFIER; each is attached once in onViewCreated.
     */
    private val binders by inject<List<WebViewBridge>>(DiQualifiers.ADS_QUALIFIER)

    /**
     * Kept as a Lazy, not a delegate, so callers read .value; it is built with parameters from
     * BidIdParamsProvider(this).
     */
    @JvmField
    val webViewClient = inject<AssetWebViewClient>(parameters = BidIdParamsProvider(this))
    @JvmField
    val webChromeClient = inject<AdWebChromeClient>()
    // The bid id and with_reward arguments build the view model; with_reward becomes grantReward.
    val viewModel by activityViewModel<PlayerViewModel>(parameters = BidWithRewardParamsProvider(this))
    private val omidSessionFactory by inject<OmidSessionFactory>()

    /**
     * Non-null only while an OMID session is open; removeAd finishes the session and nulls this
     * field.
     */
    var adSessionHolder: AdSessionHolder? = null

    val loaded = AtomicBoolean(false)
    /**
     * Set at the very start of onDestroyView, before the WebView is removed.
     */
    val destroyed = AtomicBoolean(false)
    /**
     * Set once the page says templateReady; the template timeout (TimeoutRunnable) then ends nothing.
     */
    val templateReady = AtomicBoolean(false)
    /**
     * Set only when finishWithError sends code 3; while set, teardown skips the reward.
     */
    private val errorReported = AtomicBoolean(false)

    val resultReceiver by lazy(CallbackReceiverProvider(this))

    /**
     * Enabled in onStart only if it can detect orientation, and disabled in every onStop.
     */
    private val orientationDetector by lazy(FragmentOrientationDetectorProvider(this))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is dropped when this view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback()
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = webViewClient.value
        webView.webChromeClient = webChromeClient.value

        // Scripts, file access and DOM storage are on for the page; multiple windows let window
        // opens reach the chrome client; autoplay needs no user gesture.
        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
        }

        // The clients are set first because each binder receives webViewClient.value.
        for (binder in binders) {
            binder.attach(webView, webViewClient.value, viewModel)
        }

        with(viewModel) {
            // Seeds the cached orientation and rotation, so updateDisplayMetrics emits only on a
            // real change.
            orientation = AndroidUtils.getScreenOrientation(resources)
            screenRotation = AndroidUtils.getScreenRotation(requireContext())

            // The posted (base URL, html) pair is loaded into the WebView.
            @Suppress("UNCHECKED_CAST")
            pageContentLiveData.observe(viewLifecycleOwner) { content -> HtmlContentLoadedReference(this@AdsFragment)(content as Pair<String, String>) }
            // A null error finishes the activity without sending code 3.
            lifecycleScope.launch { closeRequests.collect { error -> finishWithError(error) } }
            // The video file the page asked for (loadFile/loadUri) becomes the player's source.
            videoFile.observe(viewLifecycleOwner, Observer(VideoLoadedReference(this@AdsFragment)))
            lifecycleScope.launch { showSuccessEvents.collect { notifyShown() } }
            // The page telling it is ready (APTEnvAndroid.templateReady) stops the template timeout.
            lifecycleScope.launch { templateReadyEvents.collect { templateReady.set(true) } }
            // The page's open(uri) opens the link, as in a banner.
            lifecycleScope.launch { openRequests.collect { openLink(it.uri, false) } }
            // Only sets the flag; the reward itself is sent from onDestroyView.
            lifecycleScope.launch { rewardGrants.collect { grantReward = true } }

            lifecycleScope.launch {
                // Page finished: displayed (code 0), template timeout, OMID session, adView.
                webViewClient.value.pageFinishedFlow.collect(ViewReadyCollector(this@AdsFragment))
            }

            lifecycleScope.launch {
                clickEvents.collect { notifyClicked() }
            }

            lifecycleScope.launch {
                dismissEvents.collect { notifyDismissed() }
            }

            lifecycleScope.launch {
                startEvents.collect { notifyStarted() }
            }

            lifecycleScope.launch {
                // Navigations the page starts are blocked and told to it (locationChangeAttempt);
                // windows it opens are opened as links; the page's video calls reach the player.
                BlockedUrlFlowCollector(this@AdsFragment).collect()
            }
            lifecycleScope.launch { InterceptedUrlFlowCollector(this@AdsFragment).collect() }
            // A crashed render process ends the ad with an error.
            lifecycleScope.launch { RenderCrashFlowCollector(this@AdsFragment).collect() }
            lifecycleScope.launch { CollectFlowJob(this@AdsFragment).run() }

            // On each inset change, the safe insets are stored in bounds and the insets are passed
            // on to the default handling.
            requireActivity().window.decorView.apply {
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    bounds = AndroidUtils.getSafeInsets(v)
                    ViewCompat.onApplyWindowInsets(v, insets)
                }
            }

            // Runs in the view model's scope, not the fragment's, so the load is not tied to this
            // view's lifecycle.
            viewModelScope.launch {
                HtmlFileLoader(this@with).load()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        if (orientationDetector.canDetectOrientation()) {
            orientationDetector.enable()
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.emit(NativeOnScreenEvent())
    }

    override fun onPause() {
        super.onPause()

        viewModel.emit(NativeOffScreenEvent())
    }

    override fun onStop() {
        super.onStop()

        orientationDetector.disable()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        scheduleLayoutUpdate()
    }

    /**
     * The duration is stored before the load event, so handlers of that event can already read it.
     */
    override fun onDurationKnown() {
        viewModel.duration = super.duration
        viewModel.emit(NativeLoadEvent())
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call its
     * completion listener.
     */
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val exception = PlayerException(what, extra)
        ErrorReporter.ADS.report(exception, PlayerErrorMessage(exception))
        viewModel.emit(NativeErrorEvent(exception, BitFlag.BIT_4))
        return true
    }

    /**
     * currentTime is updated before the event, so it matches the position the event carries.
     */
    override fun onPositionChanged(newPosition: Int) {
        viewModel.currentTime = newPosition
        viewModel.emit(NativeTimeChangeEvent(newPosition))
    }

    override fun onPlayerReleased() {
        val seekPosition = super.seekPosition
        viewModel.emit(NativeStopEvent(false, seekPosition))
    }

    override fun onMuted() {
        viewModel.emit(NativeMuteEvent(EventSource.NATIVE))
    }

    override fun onUnmuted() {
        viewModel.emit(NativeUnmuteEvent(EventSource.NATIVE))
    }

    /**
     * The event carries the new volume before the old one.
     */
    override fun onVolumeChanged(from: Int, to: Int) {
        viewModel.volume = to
        viewModel.emit(VolumeEvent(EventSource.NATIVE, to, from))
    }

    /**
     * The video view size and the reported view size are each compared with cached values and
     * emitted only on change. For example, if the video view stays 1080x608 while newSize goes
     * from 0x0 to 1080x1920, only VideoPositionEvent is emitted.
     */
    override fun onSizeChanged(view: View, newSize: ViewSizeChanges) {
        with(viewModel) {
            val changed = videoView.width != videoWidth || videoView.height != videoHeight
            videoWidth = videoView.width
            videoHeight = videoView.height
            if (changed) {
                emit(VideoSizeEvent(EventSource.NATIVE, videoView.width, videoView.height))
            }
            val viewSizeChanged = newSize.width != viewWidth || newSize.height != viewHeight
            viewWidth = newSize.width
            viewHeight = newSize.height
            if (viewSizeChanged) {
                emit(VideoPositionEvent(EventSource.NATIVE, newSize.width, newSize.height))
            }
        }
    }

    /**
     * When the view is torn down while the activity keeps running (a recreation), no result is
     * sent; when it is finishing, the order is code 7 if earned, then the closing event, then code
     * 2.
     */
    override fun onDestroyView() {
        destroyed.set(true)
        removeAd()
        val activity = activity
        if (activity != null && activity.isFinishing) {
            if (!errorReported.get()) {
                // The reward is sent before code 2, and only when no error was reported and
                // grantReward is set.
                if (viewModel.grantReward) {
                    notifyRewarded()
                }
            }
            viewModel.emit(AdClosingEvent(EventSource.NATIVE, null))
            resultReceiver.send(2, null)
        }
        super.onDestroyView()
    }

    /**
     * Called from onDestroyView and public; finishes any OMID session and detaches the WebView.
     */
    fun removeAd() {
        // Only an ad with an OMID session has a holder; the WebView is removed either way.
        adSessionHolder?.let { holder ->
            ErrorReporter.ADS.report(AdSessionFinishedMessage)
            holder.session.finish()
        }
        adSessionHolder = null
        adContainer.removeView(webView)
        // The WebView is destroyed only after it has been detached from the container.
        Handler(Looper.getMainLooper()).postDelayed(::clearWebView, 1000)
    }

    /**
     * Loading a blank page first stops the page's content before destroy; the WebView must not be
     * used afterwards.
     */
    private fun clearWebView() {
        with(webView) {
            loadUrl("about:blank")
            destroy()
        }
    }

    /**
     * Result codes, as AdResultReceiver reads them: 0 displayed (ViewReadyCollector), 1 shown
     * (page's onAdShowSuccess), 2 finished on teardown, 3 error with bundle, 4 clicked (page's
     * onClickThrough), 5 dismissed (page's onAdEnded), 6 ready (page's onAdStarted), 7 rewarded,
     * 8 expired.
     */
    private fun notifyShown() {
        resultReceiver.send(1, null)
    }

    private fun notifyClicked() {
        resultReceiver.send(4, null)
    }

    private fun notifyDismissed() {
        resultReceiver.send(5, null)
    }

    private fun notifyStarted() {
        resultReceiver.send(6, null)
    }

    fun notifyRewarded() {
        resultReceiver.send(7, null)
    }

    /**
     * Acts only while the activity is still running, so a second call after finish() does nothing.
     * The bundle carries the error and whether the WebView was hardware accelerated.
     */
    private fun finishWithError(error: AptError?) {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            if (error != null) {
                val bundle = Bundle()
                bundle.putBoolean("hardware_accelerated", webView.isHardwareAccelerated)
                bundle.putSerializable("error", error)
                errorReported.set(true)
                resultReceiver.send(3, bundle)
            }
            activity.finish()
        }
    }

    fun onOrientationChanged() {
        scheduleLayoutUpdate()
    }

    /**
     * A navigation the page started was blocked; the page hears of it as locationChangeAttempt.
     */
    fun onBlockedUrlRequest(uri: Uri) {
        viewModel.emit(NativeUriEvent(uri))
    }

    /**
     * Each call posts its own check after 500 ms; repeated calls cost repeated checks, but an
     * unchanged orientation emits nothing.
     */
    fun scheduleLayoutUpdate() {
        mainHandler.postDelayed(::updateDisplayMetrics, 500)
    }

    private fun updateDisplayMetrics() {
        // The check may run after the fragment has been detached, when resources and context are
        // unavailable.
        if (!isAdded) return
        try {
            val orientation = AndroidUtils.getScreenOrientation(resources)
            val screenRotation = AndroidUtils.getScreenRotation(requireContext())

            // Example: cached portrait with rotation 0 against landscape with rotation 1 differs,
            // so both values are stored and one OrientationEvent is emitted.
            if (orientation == viewModel.orientation && screenRotation == viewModel.screenRotation) {
                return
            }
            viewModel.orientation = orientation
            viewModel.screenRotation = screenRotation
            viewModel.emit(OrientationEvent(orientation, screenRotation))
        } catch (e: Exception) {
            ErrorReporter.ADS.report(e, DisplayMetricsFailedMessage)
        }
    }

    /**
     * Resolves every inject in this class from KoinHolder's container.
     */
    override fun getKoin(): Koin = KoinHolder.koin

    companion object {
        @JvmField
        var instanceCount = 0

        /**
         * Static accessors let other classes reach the view model and the private finishWithError.
         */
        @JvmStatic
        fun getViewModel(fragment: AdsFragment): PlayerViewModel = fragment.viewModel

        @JvmStatic
        fun finishWithError(fragment: AdsFragment, error: AptError?) {
            fragment.finishWithError(error)
        }
    }
}
