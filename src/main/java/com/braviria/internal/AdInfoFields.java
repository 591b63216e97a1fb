/*
 * Holds an ad's mutable fields, which AdConfigCopier assigns from an AdConfig; enabled starts
 * true, both lists start empty, and the rest start zero, false or null.
 */
package com.braviria.internal;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class AdInfoFields {
    public boolean enabled = true;
    public JSONObject config;
    /**
     * Both timestamps start at -1, before any request or show.
     */
    public long lastRequestTime = -1;
    public long lastShowTime = -1;
    public int retryCount;
    public boolean isLoaded;
    public boolean isShowing;
    public List pendingRequests = new ArrayList();
    public List completedRequests = new ArrayList();
}
