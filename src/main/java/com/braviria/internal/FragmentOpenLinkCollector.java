/*
 * Flow collector that asks the fragment's view model to open each emitted URL.
 */
package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class FragmentOpenLinkCollector implements FlowCollector {
    public final AdsFragment presenter;

    public FragmentOpenLinkCollector(AdsFragment adsFragment) {
        this.presenter = adsFragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The value is cast to String, so a non-string emission throws ClassCastException;
        // returning Unit at once means emit never suspends.
        this.presenter.getViewModel().openLink((String) value, true);
        return Unit.INSTANCE;
    }
}
