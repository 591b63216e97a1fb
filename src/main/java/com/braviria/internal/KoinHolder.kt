package com.braviria.internal

import org.koin.core.Koin
import org.koin.core.KoinApplication

internal object KoinHolder {

    /** The SDK's own Koin application (kept in [KoinApplicationHolder]), set once by [KoinInitializer]. */
    var koinApplication: KoinApplication?
        get() = KoinApplicationHolder.koinApplication
        set(value) { KoinApplicationHolder.koinApplication = value }

    /**
     * The getter reads through on every access and never caches the Koin instance.
     */
    val koin: Koin @JvmName("koin") get() = KoinApplicationHolder.koinApplication.koin

    fun getKoin(): Koin = koin
}
