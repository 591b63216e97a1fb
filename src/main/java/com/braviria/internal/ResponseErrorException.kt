package com.braviria.internal

/**
 * Thrown for a response envelope that carries an errorCode; the cause is the server's error.
 */
internal class ResponseErrorException(code: Int, message: String, cause: ResponseError) : ApiException(code, message, cause)
