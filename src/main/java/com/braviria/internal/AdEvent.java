package com.braviria.internal;

import org.json.JSONObject;

/**
 * Named event with a JSON payload.
 */
public abstract class AdEvent {
    public final String name;
    public final JSONObject data;

    /**
     * Payload starts empty; subclasses fill data after calling this constructor.
     */
    public AdEvent(String eventName) {
        this.name = eventName;
        this.data = new JSONObject();
    }
}
