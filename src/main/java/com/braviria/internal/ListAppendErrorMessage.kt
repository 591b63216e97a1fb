package com.braviria.internal

/**
 * Lazy message supplier: the list is formatted only when the message is invoked.
 */
internal class ListAppendErrorMessage(private val list: List<*>) : () -> String {
    override fun invoke(): String = "Couldn't append $list as List<Any>"
}
