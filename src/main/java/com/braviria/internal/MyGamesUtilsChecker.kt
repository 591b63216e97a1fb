/*
 * Reports whether the named class can be loaded; any failure is reported as a missing class and
 * yields false.
 */
package com.braviria.internal

internal object MyGamesUtilsChecker : () -> Boolean {
    override fun invoke(): Boolean {
        val mygamesUtilsClass = "games.my.mrgs.internal.mygames.MyGamesUtils"
        return runCatching {
            Class.forName(mygamesUtilsClass)
            true
        }.getOrElse {
            ErrorReporter.CORE.report(ClassNotFoundMessage(mygamesUtilsClass))
            false
        }
    }
}
