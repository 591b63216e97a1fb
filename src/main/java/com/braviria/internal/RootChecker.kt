/*
 * Returns true as soon as any listed directory contains an su file, adding a trailing slash when
 * one is missing; an empty array gives false.
 */
package com.braviria.internal

import java.io.File

object RootChecker : Function1<Array<String>, Boolean> {
    override fun invoke(pathList: Array<String>): Boolean {
        pathList.forEach {
            val slash = if (it.endsWith("/")) it else "$it/"
            val file = File(slash, "su")
            if (file.exists()) return true
        }
        return false
    }
}
