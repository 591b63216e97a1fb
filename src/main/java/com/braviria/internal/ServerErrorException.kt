package com.braviria.internal

/**
 * An HTTP 5xx answer; code is the HTTP status. The dedicated 500 error extends it.
 */
internal open class ServerErrorException(message: String, code: Int) : ApiException(message, code)
