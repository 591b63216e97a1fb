/*
 * The HTTP 500 server error, carrying its standard reason phrase and code.
 */
package com.braviria.internal

internal class InternalServerErrorException : ServerErrorException("Internal Server Error", 500)
