package com.braviria.internal

import android.content.res.Configuration
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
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
import org.koin.core.parameter.parametersOf

/**
 * Hosts the ad WebView over native video playback. It turns player callbacks into view model
 * events and reports ad outcomes through resultReceiver as numeric codes.
 */
internal class AdsFragment : VideoPlaybackFragment(R.layout.braviria_fragment_ads_layout),
    KoinComponent {
    private val mainHandler = Handler(Looper.getMainLooper())

    private val adContainer by lazy {
        requireActivity().findViewById<FrameLayout>(R.id.ads_root)
    }

    val webView by lazy { adContainer.findViewById<WebView>(R.id.ads_web_view) }

    private val adService by inject<AssetAdsSource>()

    private val binders by inject<List<ViewBinder>>(DiQualifiers.ADS_QUALIFIER)

    private val webViewClient by inject<AdWebViewClient> { parametersOf(this@AdsFragment) }
    private val webChromeClient by inject<AdWebChromeClient>()
    private val viewModel by activityViewModel<PlayerViewModel>()
    private val jsBridge by inject<AdJsInterface>()

    private var activityHolder: AdSessionHolder? = null

    private val loaded = AtomicBoolean(false)
    private val destroyed = AtomicBoolean(false)
    /**
     * Set only by finishWithError. Once set, onDestroyView skips the reward callback.
     */
    private val errorReported = AtomicBoolean(false)

    private val resultReceiver by lazy { remoteCallReceiver() }

    private val orientationDetector by lazy {
        OrientationDetector(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            BackPressCallback()
        )
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.webViewClient = webViewClient
        webView.webChromeClient = webChromeClient

        webView.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
            mediaPlaybackRequiresUserGesture = false
        }

        for (binder in binders) {
            binder.onAttach(webView, webViewClient, viewModel)
        }

        with(viewModel) {
            orientation = AndroidUtils.getScreenOrientation(resources)
            adType = AndroidUtils.getScreenRotation(requireContext())

            // A null error still finishes the activity, but sends no error result.
            stateLiveData.observe(viewLifecycleOwner) { error -> finishWithError(error) }
            state.observe(viewLifecycleOwner) { shown -> if (shown) notifyShown() }

            lifecycleScope.launch {
                webViewClient.eventResponseFlow.collect {
                    jsBridge.receiveEventResponse(it)
                }
            }

            lifecycleScope.launch {
                clickEvents.collect { notifyClicked() }
            }

            lifecycleScope.launch {
                dismissEvents.collect { notifyDismissed() }
            }

            lifecycleScope.launch {
                closeEvents.collect { notifyClosed() }
            }

            lifecycleScope.launch {
                // Mirrors the web client's load state for synchronous reads.
                webViewClient.isLoaded.collect { loaded.set(it) }
            }

            requireActivity().window.decorView.apply {
                // Keeps the view model's safe-area bounds current, then passes the insets on
                // unchanged so default handling still runs.
                ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
                    bounds = AndroidUtils.getSafeInsets(v)
                    ViewCompat.onApplyWindowInsets(v, insets)
                }
            }

            // Runs in the activity-scoped view model's scope, so the load is not cancelled when
            // this fragment's view is destroyed.
            viewModelScope.launch {
                loadHtmlFile()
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

        viewModel.emit(NativeEvent3())
    }

    override fun onPause() {
        super.onPause()

        viewModel.emit(NativeSourceEvent())
    }

    override fun onStop() {
        super.onStop()

        orientationDetector.disable()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The 500 ms delay lets the new configuration settle before orientation and rotation are
        // read.
        scheduleLayoutUpdate()
    }

    override fun onDurationKnown() {
        viewModel.duration = super.duration
        viewModel.emit(NativeEvent2())
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        val exception = PlayerException(what, extra)
        ErrorReporter.ADS.report(exception, PlayerErrorMessage(exception))
        viewModel.emit(NativeErrorEvent(exception, BitFlag.BIT_4))
        // Returning true marks the error as handled, so MediaPlayer does not go on to its
        // completion callback.
        return true
    }

    override fun onPositionChanged(newPosition: Int) {
        viewModel.currentTime = newPosition
        viewModel.emit(NativeEvent4(newPosition))
    }

    override fun onPlayerReleased() {
        val seekPosition = super.seekPosition
        viewModel.emit(NativeEventWithFlagAlt(false, seekPosition))
    }

    override fun onMuted() {
        viewModel.emit(NativeMuteEvent(EventSource.NATIVE))
    }

    override fun onUnmuted() {
        viewModel.emit(NativeUnmuteEvent(EventSource.NATIVE))
    }

    override fun onVolumeChanged(from: Int, to: Int) {
        viewModel.volume = to
        viewModel.emit(SizedSourceEvent(EventSource.NATIVE, to, from))
    }

    override fun onSizeChanged(view: View, newSize: ViewSizeChanges) {
        with(viewModel) {
            // Compare before overwriting, so a size event is emitted only when a dimension
            // actually changed.
            val changed = videoView.width != videoWidth || videoView.height != videoHeight
            videoWidth = videoView.width
            videoHeight = videoView.height
            if (changed) {
                emit(SizedSource(EventSource.NATIVE, videoView.width, videoView.height))
            }
            val pc = newSize.width != viewWidth || newSize.height != viewHeight
            viewWidth = newSize.width
            viewHeight = newSize.height
            if (pc) {
                emit(SizedJsSourceEvent(EventSource.NATIVE, newSize.width, newSize.height))
            }
        }
    }

    override fun onDestroyView() {
        // The ad is removed first. Result code 2 is sent only when the activity is finishing, not
        // on a plain view teardown.
        removeAd()
        val activity = activity
        if (activity != null && activity.isFinishing) {
            if (!errorReported.get()) {
                // The reward is sent before code 2, and only when no error was reported and
                // autoStart is set.
                if (viewModel.autoStart) {
                    notifyRewarded()
                }
            }
            viewModel.emit(AptErrorEvent(EventSource.NATIVE, null))
            resultReceiver.send(2, null)
        }
        super.onDestroyView()
    }

    fun removeAd() {
        // Returns early without a holder, so repeated calls do nothing.
        val holder = activityHolder ?: return
        ErrorReporter.ADS.report(AdSessionFinishedMessage)
        holder.session.finish()
        activityHolder = null
        adContainer.removeView(webView)
        // The WebView is destroyed only after it has been detached from the container.
        Handler(Looper.getMainLooper()).postDelayed(::clearWebView, 1000)
    }

    /**
     * Blanks the page before destroy() so loaded content stops first.
     */
    private fun clearWebView() {
        with(webView) {
            loadUrl("about:blank")
            destroy()
        }
    }

    /**
     * Result codes: 1 shown, 2 finished on teardown, 3 error with bundle, 4 clicked, 5 rewarded, 6
     * dismissed, 7 closed.
     */
    private fun notifyShown() {
        resultReceiver.send(1, null)
    }

    private fun notifyClicked() {
        resultReceiver.send(4, null)
    }

    private fun notifyDismissed() {
        resultReceiver.send(6, null)
    }

    private fun notifyClosed() {
        resultReceiver.send(7, null)
    }

    fun notifyRewarded() {
        resultReceiver.send(5, null)
    }

    /**
     * Acts only while the activity is alive and not yet finishing, so a second error cannot send a
     * second code 3.
     */
    private fun finishWithError(error: AptError?) {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            if (error != null) {
                val bundle = Bundle()
                bundle.putBoolean("hardware_accelerated", webView.isHardwareAccelerated)
                bundle.putSerializable("error", error)
                // Set before sending, so a teardown that follows does not also report a reward.
                errorReported.set(true)
                resultReceiver.send(3, bundle)
            }
            activity.finish()
        }
    }

    fun scheduleLayoutUpdate() {
        mainHandler.postDelayed(::updateDisplayMetrics, 500)
    }

    private fun updateDisplayMetrics() {
        // The delayed post can run after the fragment is detached, when resources and context
        // would throw.
        if (!isAdded) return
        try {
            val orientation = AndroidUtils.getScreenOrientation(resources)
            val adType = AndroidUtils.getScreenRotation(requireContext())

            // Unchanged orientation and rotation emit nothing, so repeated configuration changes
            // stay silent.
            if (orientation == viewModel.orientation && adType == viewModel.adType) {
                return
            }
            viewModel.orientation = orientation
            viewModel.adType = adType
            viewModel.emit(OrientationEvent(orientation, adType))
        } catch (e: Exception) {
            ErrorReporter.ADS.report(e, DisplayMetricsFailedMessage)
        }
    }

    /**
     * Resolves dependencies from the holder's Koin instance, not the global one.
     */
    override fun getKoin(): Koin = KoinHolder.koin

    companion object {
        @JvmField
        var instanceCount = 0
    }
}
