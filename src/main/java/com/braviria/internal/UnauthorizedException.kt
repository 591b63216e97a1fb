/*
 * Defines the API error thrown for an HTTP 401 answer.
 */
package com.braviria.internal

internal class UnauthorizedException : ClientErrorException("Unauthorized", 401)
