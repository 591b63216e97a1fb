/*
 * Base view model for an ad page that keeps page content, link-open notices and view state, and
 * carries an event stream. Events go through emit into a shared flow that replays the latest one
 * and buffers 20 more. tryEmit drops an event instead of suspending when that buffer is full. The
 * collect functions hand the stream to job classes that forward it to the page bridge. Opening a
 * link starts a view intent from the application context and reports any failure as an event.
 */
package com.braviria.internal

import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import java.io.File

import kotlin.jvm.Volatile

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Suppress("SyntheticAccessor")
internal abstract class AdViewModel(
    application: Application,
    val bidId: String,
    internal val defaultAdsDir: File,
    val useCase: RepositoryHolder,
) : AndroidViewModel(application) {

    /**
     * pageContent and pageContentLiveData are the same object, as are linkOpened and
     * linkOpenedLiveData.
     */
    val pageContent = MutableLiveData<Any>()
    val pageContentLiveData = pageContent

    val linkOpened = MutableLiveData<Unit>()
    val linkOpenedLiveData = linkOpened

    private val mutableEvents = MutableSharedFlow<Event>(
        replay = 1,
        extraBufferCapacity = 20
    )
    val events = mutableEvents.asSharedFlow()

    /** The bid id and use case under the names the download job reads. */
    val adId: String get() = bidId
    val assets: RepositoryHolder get() = useCase

    @Volatile
    var backgroundColor = Color.BLACK

    @Volatile
    var orientation = ScreenOrientation.AUTO

    @Volatile
    var screenRotation = ScreenRotation.UNKNOWN

    @Volatile
    var isViewRegistered = false

    var visibilityProvider: (() -> Float)? = null

    @Volatile
    var bounds = Rect()

    /**
     * The open event is emitted before the intent starts, so a failed launch leaves that event in
     * the stream, followed by an error event.
     */
    fun openLink(url: String, isExternal: Boolean) =
        try {
            if (isExternal) emit(NativeOpenExternalEvent(url)) else emit(NativeOpenEvent(url))

            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            val builder = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            getApplication<Application>().startActivity(builder)

            linkOpened.postValue(Unit)
        } catch (e: Exception) {
            // The URL is encoded before it goes into the log message and the emitted error event.
            val encodedUrl = Uri.encode(url)
            val message =
                if (isExternal) "Couldn't open by external: $encodedUrl"
                else "Couldn't open by JS: $encodedUrl"
            val errorReport = OpenLinkError(message, e)
            ErrorReporter.ADS.log(errorReport) { message }
            emit(NativeErrorEvent(errorReport, ErrorKind.OPEN_LINK))
        }

    open fun emit(event: Event) {
        mutableEvents.tryEmit(event)
    }

    /** APTAd: the native events the page hears as onEvent (adView, adClose, onScreen, ...). */
    suspend fun collectEvents(viewModel: AdViewModel, bridge: BraviriaJsBridge) =
        EventFlowCollector(viewModel, bridge).collect()

    /** APTAd: open-link and other BIT_2 errors, as onEvent('error'). */
    suspend fun collectConfigEvents(viewModel: AdViewModel, bridge: BraviriaJsBridge) =
        JsBridgeErrorsJob(viewModel, bridge).run()

    /** AptEvent: the errors [predicate] picks, as onEvent('error'). */
    suspend fun collectEvents(predicate: (Event) -> Boolean, bridge: AptEventBridge): Nothing =
        FlowCollectJob(this, predicate, bridge).run()

    suspend fun openBackgroundSuspend(uri: String, allowCache: Boolean, retryCount: Int) =
        coroutineScope { OpenBackgroundSuspendLambda(this@AdViewModel, uri, allowCache, retryCount)(this) }

    suspend fun triggerEvent(event: AnalyticsEvent) = TriggerEventCoroutine(this, event)()

    internal companion object {
        var counter = 0
    }
}
