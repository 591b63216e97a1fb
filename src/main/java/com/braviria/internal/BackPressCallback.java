package com.braviria.internal;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        // Enabled at creation, so back presses are swallowed until it is disabled.
        super(true);
    }

    // Consumes back presses without doing anything.
    @Override
    public final void handleOnBackPressed() {
    }
}
