package com.braviria.internal

import android.app.Application

/** Process-start hook called by [BraviriaInitProvider]: registers the lifecycle watcher. */
internal object BraviriaStarter {
    fun register(application: Application): Boolean = AppLifecycleEvents.register(application)
}
