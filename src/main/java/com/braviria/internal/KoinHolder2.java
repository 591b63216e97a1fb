package com.braviria.internal;

import org.koin.core.KoinApplication;

public final class KoinHolder2 {
    public static final KoinHolder2 INSTANCE = new KoinHolder2();
    /**
     * Volatile so the Koin application set on one thread is visible elsewhere.
     */
    public static volatile KoinApplication koinApplication;
}
