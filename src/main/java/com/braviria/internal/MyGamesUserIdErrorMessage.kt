package com.braviria.internal

/**
 * Logged when the user id can't be read from MyGamesUtils.
 */
internal object MyGamesUserIdErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't get user id from MyGamesUtils"
}
