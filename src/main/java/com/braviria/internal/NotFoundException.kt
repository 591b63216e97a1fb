/*
 * Represents an HTTP 404 reply as a ClientErrorException carrying that code.
 */
package com.braviria.internal

internal class NotFoundException : ClientErrorException("Not Found", 404)
