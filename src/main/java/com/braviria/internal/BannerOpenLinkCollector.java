/*
 * Opens each URL string the flow emits in the banner's view model, always passing true as
 * openLink's second argument.
 */
package com.braviria.internal;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class BannerOpenLinkCollector implements FlowCollector {
    public final BannerViewModel webViewHolder;

    public BannerOpenLinkCollector(BannerViewModel webViewHolder) {
        this.webViewHolder = webViewHolder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes the holder is an AdViewModel; anything else throws ClassCastException
        // here.
        AdViewModel viewModel = (AdViewModel) this.webViewHolder;
        // A value that isn't a String throws ClassCastException at this cast.
        viewModel.openLink((String) value, true);
        return Unit.INSTANCE;
    }
}
