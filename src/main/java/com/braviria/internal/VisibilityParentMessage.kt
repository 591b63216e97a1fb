package com.braviria.internal

import android.view.ViewParent

/**
 * Names the hidden ancestor; its text is built only when invoked.
 */
internal class VisibilityParentMessage(val parent: ViewParent) : () -> String {
    override fun invoke(): String = "VisibilityTracker Parent visibility is not visible: $parent"
}
