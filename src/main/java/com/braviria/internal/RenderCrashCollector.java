package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class RenderCrashCollector implements FlowCollector {
    public final AdsFragment presenter;

    public RenderCrashCollector(AdsFragment adsFragment) {
        this.presenter = adsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emitted string (the render-crash message) ends the ad with an error; a non-String
        // value throws ClassCastException.
        AdsFragment.finishWithError(this.presenter, new WrappedException(new IllegalStateException((String) value)));
        return Unit.INSTANCE;
    }
}
