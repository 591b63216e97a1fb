package com.braviria.internal

/**
 * The error the server reports in a response envelope (errorMsg, errorCode).
 */
internal class ResponseError(message: String, code: Int) : ApiException(message, code)
