package com.braviria.internal

/**
 * Names under which the sending queue tests the failures NetworkRequestHandler throws: 409, 413
 * and 422 are client errors (405-499), 500-599 server errors, and timeouts are wrapped in
 * WrappedException2.
 */
internal typealias BadRequestApiException = BadRequestException
internal typealias UnauthorizedApiException = UnauthorizedException
internal typealias ForbiddenApiException = ForbiddenException
internal typealias NotFoundApiException = NotFoundException
internal typealias ConflictApiException = ClientErrorException
internal typealias PayloadTooLargeApiException = ClientErrorException
internal typealias UnprocessableApiException = ClientErrorException
internal typealias ServerErrorApiException = ServerErrorException
internal typealias TimeoutApiException = WrappedException2
