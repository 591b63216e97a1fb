/*
 * Wraps a URI in an event from the native source.
 */
package com.braviria.internal

import android.net.Uri

internal class NativeUriEvent constructor(val url: Uri) : Event(EventSource.NATIVE, null)
