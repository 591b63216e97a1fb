package com.braviria.internal;

import com.braviria.ads.AptError;

/**
 * Listener interface for handling lifecycle events of an ad.
 */
public interface AdLifecycleListener {
    /**
     * Each callback reports one ad state change; errors carry an AptError.
     */
    void onLoaded();

    void onError(AptError error);

    void onClicked();

    void onDismissed();

    void onExpired();

    void onShown();

    void onClosed();

    void onRewarded();

    void onReady();
}
