/*
 * The HTTP 403 client error, carrying its standard reason phrase and code.
 */
package com.braviria.internal

internal class ForbiddenException : ClientErrorException("Forbidden", 403)
