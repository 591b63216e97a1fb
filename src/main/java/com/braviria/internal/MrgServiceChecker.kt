/*
 * Checks whether the MRGService class can be loaded by name. It logs a message and returns false
 * when it cannot.
 */
package com.braviria.internal

internal object MrgServiceChecker : Function0<Boolean> {
    override fun invoke(): Boolean {
        return try {
            Class.forName("games.my.mrgs.MRGService")
            true
        } catch (e: Throwable) {
            ErrorReporter.CORE.log(ClassNotFoundMessage("games.my.mrgs.MRGService"))
            false
        }
    }
}
