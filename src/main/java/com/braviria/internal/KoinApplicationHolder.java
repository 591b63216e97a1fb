/*
 * Static holder for the KoinApplication; volatile makes a write visible to every thread that reads
 * it.
 */
package com.braviria.internal;

import org.koin.core.KoinApplication;

public final class KoinApplicationHolder {
    public static final KoinApplicationHolder INSTANCE = new KoinApplicationHolder();
    public static volatile KoinApplication koinApplication;
}
