package com.braviria.internal

import org.koin.core.Koin

internal object KoinHolder {

    /**
     * The getter reads through on every access and never caches the Koin instance.
     */
    val koin: Koin get() = KoinHolder2.koinApp.koin
}
