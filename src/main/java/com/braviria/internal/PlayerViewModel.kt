package com.braviria.internal

import android.app.Application
import androidx.lifecycle.MutableLiveData
import java.io.File

internal class PlayerViewModel(
    application: Application,
    bidId: String,
    defaultAdsDir: File,
    useCase: RepositoryHolder,
    public var grantReward: Boolean
) : AdViewModel(
    application,
    bidId,
    defaultAdsDir,
    useCase
) {
    val mutableVideoFile = MutableLiveData<File>()
    val videoFile: MutableLiveData<File> = mutableVideoFile

    val mutableTimeChanges = MutableLiveData<Event>()
    val timeChanges: MutableLiveData<Event> = mutableTimeChanges

    /**
     * Volatile so reads from the JavaScript bridge thread see the latest written values.
     */
    @Volatile var width: Int = 0
    @Volatile var height: Int = 0
    @Volatile var top: Int = 0
    @Volatile var left: Int = 0

    @Volatile var volume: Int = 0
    @Volatile var currentTime: Int = 0
    @Volatile var duration: Int = 0

    /** Last sizes of the video view and of its layout, so only changes are reported. */
    @Volatile var videoWidth: Int = 0
    @Volatile var videoHeight: Int = 0
    @Volatile var viewWidth: Int = 0
    @Volatile var viewHeight: Int = 0

    init {
        // Volume starts at 100 rather than the Int default of 0.
        volume = 100
    }

    /**
     * NativeTimeChangeEvent goes through postValue, which is callable off the main thread but keeps only
     * the last value posted before delivery. Other events use tryEmit, which never suspends.
     */
    override fun emit(event: Event) {
        when (event) {
            is NativeTimeChangeEvent -> mutableTimeChanges.postValue(event)
            else -> super.emit(event)
        }
    }
}
