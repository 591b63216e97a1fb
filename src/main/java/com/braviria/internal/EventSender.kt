/*
 * Queues server messages as files and sends them over HTTP. enrichAndSend builds a request from a
 * message and writes it to the file store. A minimum-priority thread runs SendingQueueLoop with
 * this sender. sendQueuedEvents reads each stored file and skips messages still inside their retry
 * delay. It sends the rest through executeRequest and reports each outcome on the success or
 * failure shared flow. File work runs on the dispatcher taken from MainThread, and queueLock and
 * queueCondition are exposed so the loop can coordinate on them.
 */
package com.braviria.internal

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.statement.HttpStatement
import io.ktor.http.isSuccess
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

internal class EventSender(
  private val deviceInfo: DeviceNetworkInfo,
  private val httpClient: HttpClient,
  private val enricher: RequestParamsBuilder,
  private val requestFactory: UrlBuilder,
  private val responseFactory: NetworkRequestHandler,
  internal val storage: MessageFileStore,
  override val coroutineContext: CoroutineContext
) : CoroutineScope {
  /**
   * Emits go through the Lazy value, so the first emit creates the flow from its factory.
   * successFlow gives observers a read-only view of the same flow.
   */
  internal val successFlowLazy = lazy(SuccessFlowFactory.instance)

  private val _successFlow by successFlowLazy
  internal val successFlow by lazy { _successFlow.asSharedFlow() }

  private val failureFlowLazy = lazy(FailureFlowFactory.instance)
  private val _failureFlow by failureFlowLazy
  internal val failureFlow by lazy { _failureFlow.asSharedFlow() }

  internal val queueLock = ReentrantLock()
  internal val queueCondition = queueLock.newCondition()

  // Low-priority background thread that processes the sending queue.
  internal val sendingThread = Thread(::runSendingQueue, "BraviriaSendingQueueThread").apply {
    priority = Thread.MIN_PRIORITY
  }

  /**
   * Volatile, so a write from any thread is seen by the sending thread.
   */
  @Volatile
  var running = true

  @Volatile
  var lastSendTime = 0L

  private val dispatcher: CoroutineDispatcher
    get() {
      return MainThread.computeLazy.value
    }

  /**
   * runBlocking keeps the sending thread occupied until the loop's run returns.
   */
  private fun runSendingQueue() = runBlocking {
    SendingQueueLoop(this@EventSender).run()
  }

  internal suspend fun sendQueuedEvents() {
    if (running && System.currentTimeMillis() - lastSendTime >= 15000L) {
      return
    }
    if (!deviceInfo.hasActiveNetwork()) {
      ErrorReporter.NETWORK.log(NoNetworkLogMessage)
      return
    }

    // Listing the files happens on the dispatcher. If nothing is queued, this pass ends after a
    // log entry.
    val files = withContext(dispatcher) { tmpFilteredFileNames(storage) }
    if (files.isEmpty()) {
      ErrorReporter.NETWORK.log(EmptyQueueLogMessage)
      return
    }

    for (fileName in files) {
      val message = withContext(dispatcher) { CachedMessageReader(storage, fileName).read() }
      // An unreadable file is logged and left in place, and the remaining files are still
      // processed.
      if (message == null) {
        ErrorReporter.NETWORK.log(ReadMessageError(fileName))
        continue
      }

      if (message.failedAttempts > 0) {
        // Without a retryInterval, the delay grows by ten minutes per failure. With 2 failed
        // attempts and lastSendTime T, the message is skipped until the current time passes T +
        // 1,200,000 ms.
        val interval = message.retryInterval ?: message.failedAttempts * 600000L
        val sendTime = message.lastSendTime + interval
        if (sendTime >= System.currentTimeMillis()) {
          ErrorReporter.NETWORK.log(
            ScheduledMessageLog(sendTime, message)
          )
          continue
        }
      }

      try {
        val response: ServerResponse = executeRequest(message, NoOpRequestConfig)
        if (!response.status.isSuccess()) {
          throw IllegalStateException("This response should failed before.")
        }
        // The file is deleted only after a success status, so a message that was not sent stays
        // queued.
        storage.deleteFile(fileName)
        successFlowLazy.value.emit(Pair(message, response))
      } catch (e: Exception) {
        // Any exception goes here with the file name, so the message can be dropped or rewritten.
        handleFailure(message, fileName, e)
      }
    }
  }

  private suspend fun handleFailure(
    message: ServerMessage,
    fileName: String,
    exception: Exception
  ) {
    val apiException = NetworkRequestHandler.wrapException(exception)
    // Bad request, unauthorized, forbidden, not found, conflict, payload too large and
    // unprocessable end retries for every message. Server errors and timeouts end them only when
    // acceptsAnyStatusCode is set.
    val skipsRetry = (message.acceptsAnyStatusCode && (
      apiException is BadRequestApiException ||
      apiException is UnauthorizedApiException ||
      apiException is ForbiddenApiException ||
      apiException is NotFoundApiException ||
      apiException is ConflictApiException ||
      apiException is ServerErrorApiException ||
      apiException is TimeoutApiException ||
      apiException is PayloadTooLargeApiException ||
      apiException is UnprocessableApiException)) ||
      (!message.acceptsAnyStatusCode && (
      apiException is BadRequestApiException ||
      apiException is UnauthorizedApiException ||
      apiException is ForbiddenApiException ||
      apiException is NotFoundApiException ||
      apiException is ConflictApiException ||
      apiException is PayloadTooLargeApiException ||
      apiException is UnprocessableApiException))

    // A dropped message has its file deleted and is reported once on the failure flow.
    if (skipsRetry) {
      storage.deleteFile(fileName)
      failureFlowLazy.value.emit(Pair(message, apiException))
      return
    }

    val newAttempt = message.failedAttempts + 1
    // With maxAttempts 3 and 2 prior failures, newAttempt is 3, which is not below 3, so the
    // message is deleted and reported instead of retried.
    if (newAttempt < message.maxAttempts) {
      val requestParams = RequestParams(message)
      retryBlock(newAttempt).invoke(requestParams)
      val retryMessage = ServerMessage(requestParams)
      // The updated message replaces the old file under the same name, so the next pass reads the
      // new attempt count.
      withContext(dispatcher) { CacheFileReplacer(storage, fileName, retryMessage).replace() }
    } else {
      storage.deleteFile(fileName)
      failureFlowLazy.value.emit(Pair(message, apiException))
    }
  }

  internal suspend fun enrichAndSend(message: ServerMessage) {
    val enriched = enricher.buildRequest(message)
    val fileName = withContext(dispatcher) {
      MessageFileWriter(storage, enriched).writeMessage()
    }

    // A null file name means the write failed; the message is then only logged as an error and is
    // not queued.
    if (fileName != null) {
      ErrorReporter.NETWORK.log(QueuedMessageDescription(message))
    } else {
      ErrorReporter.NETWORK.logError(null, QueueErrorMessage(message))
    }
  }

  internal suspend fun executeRequest(
    message: ServerMessage,
    requestBlock: (HttpRequestBuilder.() -> Unit)
  ): ServerResponse {
    try {
      // Only BRAVIRIA-sourced messages are rebuilt through RequestIdModifier before sending. The
      // response is still handled against the original message.
      val sendMessage = if (message.type == MessageSource.BRAVIRIA) {
        val reqParams = RequestParams(message)
        RequestIdModifier.invoke(reqParams)
        ServerMessage(reqParams)
      } else {
        message
      }

      val builder = request(RequestBuilderAction(requestFactory, sendMessage))
      // requestBlock runs after RequestBuilderAction has set up the builder, so it can override
      // those settings.
      requestBlock.invoke(builder)
      val httpResponse = HttpStatement(builder, httpClient).execute()

      return responseFactory.executeRequest(message, httpResponse)
    } catch (e: Exception) {
      // Errors are logged and rethrown through NetworkRequestHandler.wrapException.
      ErrorReporter.NETWORK.logError(e, RequestErrorLogMessage)
      throw NetworkRequestHandler.wrapException(e)
    }
  }
}
