package com.braviria.internal

/**
 * An HTTP 4xx answer; code is the HTTP status. The dedicated 400, 401, 403 and 404 errors extend it.
 */
internal open class ClientErrorException(message: String, code: Int) : ApiException(message, code)
