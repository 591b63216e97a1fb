/*
 * Forwards each Uri from a flow to the fragment's view model as a NativeUriEvent, the type that
 * EventMapCollector maps to LocationChangeAttemptEvent.
 */
package com.braviria.internal;

import android.net.Uri;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class UriCollector implements FlowCollector {
    public final AdsFragment presenter;

    public UriCollector(AdsFragment adsFragment) {
        this.presenter = adsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        Uri uri = (Uri) value;
        AdsFragment.getViewModel(this.presenter).emit(new NativeUriEvent(uri));
        return Unit.INSTANCE;
    }
}
