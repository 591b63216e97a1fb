/*
 * Returns whether the MRGSUsers class can be loaded; if Class.forName throws, the class name is
 * reported to CORE and false is returned.
 */
package com.braviria.internal

internal object MrgsUsersCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val mrgsUsersClass = "games.my.mrgs.MRGSUsers"
        return runCatching {
            Class.forName(mrgsUsersClass)
            true
        }.getOrElse {
            ErrorReporter.CORE.report(ClassNotFoundMessage(mrgsUsersClass))
            false
        }
    }
}
