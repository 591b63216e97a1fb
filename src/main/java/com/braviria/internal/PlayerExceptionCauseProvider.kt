/*
 * Supplies the cause of the given PlayerException, which may be null.
 */
package com.braviria.internal

internal class PlayerExceptionCauseProvider(
    private val holder: PlayerException
) : () -> Any? {

    override fun invoke(): Any? = holder.cause
}
