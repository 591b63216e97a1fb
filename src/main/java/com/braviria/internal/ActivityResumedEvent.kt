/*
 * A public ad state built from an Activity, which it does not store.
 */
package com.braviria.internal

import android.app.Activity

class ActivityResumedEvent(activity: Activity) : BaseAdState()
