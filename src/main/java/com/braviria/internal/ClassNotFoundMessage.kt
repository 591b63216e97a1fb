/*
 * Builds the class-not-found log text on demand, naming the class.
 */
package com.braviria.internal

internal class ClassNotFoundMessage(
    private val className: String
) : () -> String {
    override fun invoke(): String = "Class $className not found!"
}
