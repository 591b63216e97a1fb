/*
 * The HTTP 400 answer, a client error carrying status code 400.
 */
package com.braviria.internal

internal class BadRequestException : ClientErrorException("Bad Request", 400)
