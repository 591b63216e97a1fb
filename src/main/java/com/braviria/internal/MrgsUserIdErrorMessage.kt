package com.braviria.internal

/**
 * Logged when the user id can't be read from MRGSUsers.
 */
internal object MrgsUserIdErrorMessage : () -> String {
    override fun invoke(): String = "Couldn't get user id from MRGSUsers"
}
