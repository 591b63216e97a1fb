package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StringMessageCollector implements FlowCollector {
    public final AdsFragment presenter;

    public StringMessageCollector(AdsFragment adsFragment) {
        this.presenter = adsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Each emitted string is wrapped as a TemplateMessage; a non-String value throws
        // ClassCastException.
        AdsFragment.dispatchMessage(this.presenter, new TemplateMessage((String) value));
        return Unit.INSTANCE;
    }
}
