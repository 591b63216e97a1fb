/* Stand-in for the IAB Open Measurement SDK (not served by any registry): keeps state only, measures nothing. */
package com.iab.omid.library.mygames.adsession;

import android.view.View;

public final class AdSession {
    private final AdSessionConfiguration configuration;
    private final AdSessionContext context;
    private View adView;
    private boolean started;
    private boolean finished;

    private AdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        this.configuration = configuration;
        this.context = context;
    }

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (!com.iab.omid.library.mygames.Omid.isActive()) throw new IllegalStateException("Method called before OM SDK activation");
        if (configuration == null || context == null) throw new IllegalArgumentException("Configuration and context must be set");
        return new AdSession(configuration, context);
    }

    public void registerAdView(View view) {
        if (!finished) adView = view;
    }

    /**
     * Here it only sets a flag, while the real session also begins measurement and signals the
     * verification scripts in the ad's web view.
     */
    public void start() {
        if (!finished) started = true;
    }

    public void finish() {
        finished = true;
        adView = null;
    }
}
