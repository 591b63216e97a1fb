package com.braviria.internal

/**
 * Names under which the sending queue tests the failures NetworkRequestHandler throws: 409, 413
 * and 422 have client error types of their own, 500-599 are server errors, and timeouts are
 * wrapped in RequestTimeoutException.
 */
internal typealias BadRequestApiException = BadRequestException
internal typealias UnauthorizedApiException = UnauthorizedException
internal typealias ForbiddenApiException = ForbiddenException
internal typealias NotFoundApiException = NotFoundException
internal class ConflictApiException : ClientErrorException("Conflict", 409)
internal class PayloadTooLargeApiException : ClientErrorException("Payload Too Large", 413)
internal class UnprocessableApiException : ClientErrorException("Unprocessable Entity", 422)
internal typealias ServerErrorApiException = ServerErrorException
internal typealias TimeoutApiException = RequestTimeoutException
