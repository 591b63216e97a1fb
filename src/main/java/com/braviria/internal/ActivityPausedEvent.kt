/*
 * An ad state built from an Activity that the class does not store.
 */
package com.braviria.internal

import android.app.Activity

internal class ActivityPausedEvent(activity: Activity) : BaseAdState() {
}
