package com.braviria.internal

import org.koin.core.Koin
import org.koin.core.KoinApplication

internal object KoinHolder {

    /** The SDK's own Koin application (kept in [KoinHolder2]), set once by [KoinInitializer]. */
    var koinApplication: KoinApplication?
        get() = KoinHolder2.koinApplication
        set(value) { KoinHolder2.koinApplication = value }

    /**
     * The getter reads through on every access and never caches the Koin instance.
     */
    val koin: Koin @JvmName("koin") get() = KoinHolder2.koinApplication.koin

    fun getKoin(): Koin = koin
}
