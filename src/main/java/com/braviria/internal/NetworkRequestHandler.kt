package com.braviria.internal

import io.ktor.client.network.sockets.ConnectTimeoutException
import io.ktor.client.network.sockets.SocketTimeoutException
import io.ktor.client.plugins.HttpRequestTimeoutException
import io.ktor.client.statement.HttpResponse
import io.ktor.client.utils.unwrapCancellationException
import java.net.UnknownHostException
import kotlinx.coroutines.withContext

internal class NetworkRequestHandler(private val networkStatsProvider: PrefsProviderHolder) {

    /**
     * Only BRAVIRIA messages have their envelope parsed; all other sources are judged by HTTP
     * status alone.
     */
    suspend fun executeRequest(message: ServerMessage, response: HttpResponse): ServerResponse =
        if (message.type != MessageSource.BRAVIRIA) checkResponse(response) else {
            // Any failure while reading the response envelope falls back to the HTTP status check.
            try {
                val apiResponse: ApiResponse = SuspendJsonLoader.loadJson(ServerResponse(response))
                val serverTime = apiResponse.timestamp
                // A timestamp of zero or below is not stored.
                if (serverTime > 0) {
                    withContext(MainThread.computeLazy.value) {
                        SaveLastServerTimestamp(networkStatsProvider, serverTime).save()
                    }
                }
                // Whole seconds, truncated, so 12345 ms becomes 12.
                val clientTime = System.currentTimeMillis().div(1000)
                withContext(MainThread.computeLazy.value) {
                    WriteLastClientTimestamp(networkStatsProvider, clientTime)()
                }
                // Int.MIN_VALUE marks an envelope without an error code.
                if (apiResponse.errorCode != Int.MIN_VALUE) {
                    val errorCode = apiResponse.errorCode
                    val errorMessage = apiResponse.errorMessage
                    val cause = ResponseError(errorMessage, errorCode)
                    throw ResponseErrorException(errorCode, errorMessage, cause)
                }
                checkResponse(response)
            } catch (e: ResponseErrorException) {
                // An error code in the envelope fails the call; an HTTP error status still wins.
                checkResponse(response)
                throw e
            } catch (e: Exception) {
                checkResponse(response)
            }
        }

    companion object {
        @JvmStatic
        fun wrapException(error: Exception): ApiException {
            // An ApiException passes through unchanged. All four timeout types become
            // RequestTimeoutException, and an unknown host becomes CauseWrappingException. Anything else
            // is unwrapped from cancellation.
            return when (error) {
                is ApiException -> error
                is HttpRequestTimeoutException -> RequestTimeoutException(error)
                is ConnectTimeoutException -> RequestTimeoutException(error)
                is SocketTimeoutException -> RequestTimeoutException(error)
                is java.net.SocketTimeoutException -> RequestTimeoutException(error)
                is UnknownHostException -> CauseWrappingException(error)
                else -> GenericException(error.message, error.unwrapCancellationException())
            }
        }

        @JvmStatic
        fun checkResponse(response: HttpResponse): ServerResponse {
            val status = response.status.value
            val desc = response.status.description

            // 2xx succeeds. 400, 401, 403, 404, 409, 413, 422 and 500 get dedicated exceptions.
            // Other 4xx and 5xx codes carry their status and description, and any remaining code,
            // such as 1xx or 3xx, becomes GenericException.
            return when {
                status in 200..299 -> ServerResponse(response)

                status == 400 -> throw BadRequestException()
                status == 401 -> throw UnauthorizedException()
                status == 403 -> throw ForbiddenException()
                status == 404 -> throw NotFoundException()
                status == 409 -> throw ConflictApiException()
                status == 413 -> throw PayloadTooLargeApiException()
                status == 422 -> throw UnprocessableApiException()
                status == 494 || (status in 405..499) -> throw ClientErrorException(desc, status)
                status == 500 -> throw InternalServerErrorException()
                (status in 501..599) -> throw ServerErrorException(desc, status)

                else -> throw GenericException("Unknown http response code: $status ")
            }
        }
    }
}
