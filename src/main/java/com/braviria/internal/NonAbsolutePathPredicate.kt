/*
 * Accepts relative paths: "img/a.png" passes, while "/img/a.png" and an empty path fail.
 */
package com.braviria.internal

internal object NonAbsolutePathPredicate : (String) -> Boolean {
    override fun invoke(path: String): Boolean {
        return path.isNotEmpty() && !path.startsWith("/")
    }

}
