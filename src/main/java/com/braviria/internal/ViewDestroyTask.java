/*
 * Runnable that tears down one BannerView: it destroys the web view, releases the view's
 * advertising object, moves its lifecycle to DESTROYED, then clears its view model store.
 */
package com.braviria.internal;

import androidx.lifecycle.Lifecycle;

public final class ViewDestroyTask implements Runnable {
    public final BannerView owner;

    public ViewDestroyTask(BannerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BannerView.destroyWebView(owner);
        BannerView.advertisingOf(owner).release();
        owner.getLifecycle().setCurrentState(Lifecycle.State.DESTROYED);
        owner.getViewModelStore().clear();
    }
}
