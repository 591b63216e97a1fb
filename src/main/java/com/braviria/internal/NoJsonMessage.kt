/*
 * Supplies, when invoked, log text saying a file holds no JSON.
 */
package com.braviria.internal

import java.io.File

internal class NoJsonMessage(private val file: File) : Function0<String> {
    override fun invoke(): String {
        return "There is no json in $file"
    }
}
