/*
 * Lazy log text naming the current session's ID when invoked.
 */
package com.braviria.internal

internal class SessionStartedMessage(private val session: SessionManager) : () -> String {
    override fun invoke() = "Started new session: ${session.session.id}."
}
