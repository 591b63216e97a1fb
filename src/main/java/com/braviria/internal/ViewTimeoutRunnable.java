/*
 * A delayed check for a BannerView: unless refreshing has stopped or the view is destroyed, it
 * logs a TemplateTimeoutException and hands it to BannerView.handleLoadError.
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;

public final class ViewTimeoutRunnable implements Runnable {
    public final BannerView viewHolder;
    public final long delay;

    public ViewTimeoutRunnable(BannerView viewController, long timeoutMs) {
        this.viewHolder = viewController;
        this.delay = timeoutMs;
    }

    @Override
    public final void run() {
        // Both flags are read when the timer fires, not when it was posted.
        boolean refreshStopped = this.viewHolder.isRefreshStopped.get();

        if (!refreshStopped && !this.viewHolder.isDestroyed.get()) {
            TemplateTimeoutException timeoutException = new TemplateTimeoutException(this.delay);

            Logger.ADS.logError(timeoutException, new BannerTimeoutLog(timeoutException));

            BannerView.handleLoadError(this.viewHolder, timeoutException);
        }
    }
}
