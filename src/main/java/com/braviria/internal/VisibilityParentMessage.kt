package com.braviria.internal

import kotlin.jvm.internal.Ref

/**
 * Reads ref.element when the text is built, not at construction.
 */
internal class VisibilityParentMessage(val ref: Ref.ObjectRef<*>) : () -> String {
    override fun invoke(): String = "VisibilityTracker Parent visibility is not visible: ${ref.element}"
}
