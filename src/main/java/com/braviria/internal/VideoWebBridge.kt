/*
 * Connects a web page's script to a PlayerViewModel. Script calls through the JavaScript interface
 * either read the view model's volatile fields or emit events tagged EventSource.JS. Load requests
 * start coroutines in viewModelScope. attach wires the bridge up: after the base attach it starts
 * two collecting jobs and relays timeChanges for the web view's lifecycle.
 */
package com.braviria.internal

import android.graphics.Color
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlin.reflect.KClass
import kotlinx.coroutines.launch

internal class VideoWebBridge : WebViewBridge("APTVideoAndroid", "APTVideo") {

    internal val eventClasses: List<KClass<out Event>> = listOf(
        NativeLoadEvent::class,
        NativeStartEvent::class,
        NativeStopEvent::class,
        NativeMuteEvent::class,
        NativeUnmuteEvent::class,
        VolumeEvent::class,
        NativeTimeChangeEvent::class,
        VideoSizeEvent::class,
        VideoPositionEvent::class,
        BackgroundColorEvent::class,
    )

    /**
     * JavascriptInterface methods run on a WebView background thread, so loading is handed to
     * viewModelScope and the script call returns without waiting for it.
     */
    @JavascriptInterface
    public fun loadFile(filename: String) {
        val player = viewModel as PlayerViewModel
        player.viewModelScope.launch {
            FileLoader(player, filename).load()
        }
    }

    @JavascriptInterface
    public fun loadUri(uri: String) {
        val player = viewModel as PlayerViewModel
        player.viewModelScope.launch {
            DownloadFileJob(player, uri)()
        }
    }

    @JavascriptInterface
    public fun show() {
        (viewModel as PlayerViewModel).emit(ShowVideoEvent(EventSource.JS))
    }

    @JavascriptInterface
    public fun hide() {
        (viewModel as PlayerViewModel).emit(HideEvent(EventSource.JS))
    }

    @JavascriptInterface
    public fun play() {
        (viewModel as PlayerViewModel).emit(PlayVideoEvent(EventSource.JS))
    }

    @JavascriptInterface
    public fun resume() {
        (viewModel as PlayerViewModel).emit(ResumeVideoEvent(EventSource.JS))
    }

    @JavascriptInterface
    public fun pause() {
        (viewModel as PlayerViewModel).emit(PauseVideoEvent(EventSource.JS))
    }

    @JavascriptInterface
    public fun mute() {
        (viewModel as PlayerViewModel).emit(NativeMuteEvent(EventSource.JS))
    }

    @JavascriptInterface
    public fun unmute() {
        (viewModel as PlayerViewModel).emit(NativeUnmuteEvent(EventSource.JS))
    }

    /**
     * Getters return the view model's fields, not the last value a setter was given, and setters
     * only emit an event.
     */
    @JavascriptInterface
    public fun getVolume(): Int = (viewModel as PlayerViewModel).volume

    @JavascriptInterface
    public fun setVolume(volume: Int) {
        (viewModel as PlayerViewModel).emit(VolumeEvent(EventSource.JS, volume, 0))
    }

    @JavascriptInterface
    public fun getDuration(): Float {
        // The stored value is scaled by 0.001, so 2500 becomes 2.5, and zero or a negative value
        // gives 0.0.
        val duration = (viewModel as PlayerViewModel).duration
        return if (duration > 0) (duration * 0.001).toFloat() else 0.0f
    }

    @JavascriptInterface
    public fun getCurrentTime(): Float {
        val currentTime = (viewModel as PlayerViewModel).currentTime
        return if (currentTime > 0) (currentTime * 0.001).toFloat() else 0.0f
    }

    @JavascriptInterface
    public fun setLoop(loop: Boolean) {
        (viewModel as PlayerViewModel).emit(LoopEvent(EventSource.JS, loop))
    }

    @JavascriptInterface
    public fun getWidth(): Int = (viewModel as PlayerViewModel).width

    @JavascriptInterface
    public fun setWidth(width: Int) {
        (viewModel as PlayerViewModel).emit(VideoSizeEvent(EventSource.JS, width = width))
    }

    @JavascriptInterface
    public fun getHeight(): Int = (viewModel as PlayerViewModel).height

    @JavascriptInterface
    public fun setHeight(height: Int) {
        (viewModel as PlayerViewModel).emit(VideoSizeEvent(EventSource.JS, height = height))
    }

    @JavascriptInterface
    public fun getBackgroundColor(): String {
        // toHexString prints the ARGB int in lowercase without padding, so opaque red gives
        // "#ffff0000" and 0x00FF0000 gives "#ff0000".
        return "#" + Integer.toHexString((viewModel as PlayerViewModel).backgroundColor)
    }

    @JavascriptInterface
    public fun setBackgroundColor(colorHex: String) {
        // parseColor throws IllegalArgumentException on text it cannot parse, in which case no
        // event is emitted.
        val color = Color.parseColor(colorHex)
        (viewModel as PlayerViewModel).emit(BackgroundColorEvent(EventSource.JS, color))
    }

    @JavascriptInterface
    public fun getTop(): Int = (viewModel as PlayerViewModel).top

    @JavascriptInterface
    public fun setTop(top: Int) {
        (viewModel as PlayerViewModel).emit(VideoPositionEvent(EventSource.JS, top = top))
    }

    @JavascriptInterface
    public fun getLeft(): Int = (viewModel as PlayerViewModel).left

    @JavascriptInterface
    public fun setLeft(left: Int) {
        (viewModel as PlayerViewModel).emit(VideoPositionEvent(EventSource.JS, left = left))
    }

    override fun attach(
        webView: WebView,
        client: AssetWebViewClient,
        viewModel: AdViewModel
    ) {
        // The bare cast fails fast for any other AdViewModel and smart-casts viewModel for the
        // rest of attach.
        viewModel as PlayerViewModel

        super.attach(webView, client, viewModel)

        // Both jobs live in viewModelScope, so they stop when the view model is cleared, and the
        // first job is also handed the launched coroutine's scope.
        viewModel.viewModelScope.launch {
            PlayerEventsCollectJob(viewModel, this@VideoWebBridge)(this)
        }

        viewModel.viewModelScope.launch {
            FlowCollectionTask(viewModel, this@VideoWebBridge)()
        }

        // Relays the view model's events through a mediator observed for the web view's lifecycle
        val events = MediatorLiveData<Event>()
        // timeChanges is fed by postValue, so rapid time updates may reach the mediator as only
        // the latest one.
        events.addSource(viewModel.timeChanges) { events.value = it }
        // This throws if the web view has no view-tree lifecycle owner, so the view must already
        // sit under one when attach runs. The observer then receives values only while that owner
        // is at least started, and it is removed when the owner is destroyed.
        val owner: LifecycleOwner = webView.findViewTreeLifecycleOwner()!!
        events.observe(owner, Observer(ForwardEventLambda(this)))
    }
}
