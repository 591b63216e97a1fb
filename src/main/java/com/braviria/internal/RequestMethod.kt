package com.braviria.internal

/**
 * The HTTP method of a message; its name is stored and given to Ktor as is.
 */
internal enum class RequestMethod {
    GET,
    POST,
}
