/*
 * A delayed check that fails an AdsFragment with a TemplateTimeoutException when its template has
 * not become ready in time. ViewReadyCollector posts it with the same delay it reports, so a
 * request timeout of 5000 gives "Template didn't respond for 5000ms".
 */
package com.braviria.internal;

import com.braviria.internal.logger.Logger;
import android.app.Activity;

public final class TimeoutRunnable implements Runnable {
    public final long delay;
    public final AdsFragment presenter;

    public TimeoutRunnable(AdsFragment adsFragment, long timeoutMs) {
        this.presenter = adsFragment;
        this.delay = timeoutMs;
    }

    @Override
    public final void run() {
        AdsFragment presenter = this.presenter;
        // Skip if the fragment is already destroyed, because the timer may fire after teardown, or
        // once the page has said templateReady.
        if (presenter.getDestroyed().get() || presenter.getTemplateReady().get()) {
            return;
        }
        Activity activity = presenter.getActivity();
        boolean finishing = false;
        if (activity != null && activity.isFinishing()) {
            finishing = true;
        }
        // A finishing activity is left alone because it is already closing; a null activity still
        // takes the error path.
        if (!finishing) {
            TemplateTimeoutException templateTimeoutException = new TemplateTimeoutException(this.delay);
            Logger.ADS.logError(templateTimeoutException, new TemplateTimeoutLog(templateTimeoutException));
            AdsFragment.finishWithError(presenter, templateTimeoutException);
        }
    }
}
