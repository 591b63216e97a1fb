package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ScriptCollector implements FlowCollector {
    public final AdViewModel2 webViewHolder;

    public ScriptCollector(AdViewModel2 webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes the holder is an AdViewModel; anything else throws ClassCastException
        // here.
        AdViewModel viewModel = (AdViewModel) this.webViewHolder;
        viewModel.openLink((String) value, true);
        return Unit.INSTANCE;
    }
}
