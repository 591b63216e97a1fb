/*
 * Buffers formatted log lines in memory and ships them as a "debug" action through MessageSender.
 * Any log or throwable whose message contains "/debug" is dropped before buffering. While
 * debugEnabled is null the buffer keeps only the latest 250 entries. Once it is true, reaching 250
 * signals the flusher. flushLogs takes the batch under the list's lock, then builds the request
 * and launches the send outside the lock.
 */
package com.braviria.internal

import android.util.Log
import com.braviria.internal.logger.Logger
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BufferedDebugLogger : AbstractLogger(), KoinComponent {
    val logs = ArrayList<LogRecord>()
    val flusher = CallbackRunnable(::flushLogs, TimeUnit.MINUTES)
    @Volatile
    var debugEnabled: Boolean? = null

    /**
     * A null mode counts as enabled, so entries are buffered before the mode is known; only an
     * explicit false disables it.
     */
    override fun isEnabled(): Boolean =
        debugEnabled == null || debugEnabled == true
    /**
     * Ignores its argument; the mode can change only by assigning debugEnabled.
     */
    override fun setEnabled(value: Boolean) {}
    private val sender: MessageSender by inject()
    override fun log(tag: Logger.Tag, level: Logger.Level, message: String, logTime: Long?) {
        if (!(message.contains("/debug")))
            appendEntry(entry = "[${tag}] ${level} $message", time = logTime ?: System.currentTimeMillis())
    }

    override fun logThrowable(tag: Logger.Tag, message: String, throwable: Throwable?) {
        if (!(message.contains("/debug"))) {
            val debugText = Log.getStackTraceString(throwable).let { stackTrace -> "[${tag}] ${Logger.Level.ERROR} $message :stacktrace[${stackTrace}]" }
            appendEntry(entry = debugText, time = System.currentTimeMillis())
        }
    }

    override fun getKoin(): Koin = KoinHolder.koin

    fun appendEntry(entry: String, time: Long) {
        synchronized(logs) {
            // While the debug mode is unknown only the latest 250 entries are kept
            if (logs.size >= 250 && debugEnabled == null) {
                logs.removeAt(0)
            }
            logs.add(LogRecord(time, entry))
            // With debugEnabled false the list is neither trimmed nor signalled here; with true,
            // every append at 250 or more entries signals again.
            if (logs.size >= 250 && debugEnabled == true)
                flusher.signal()
        }
    }

    fun flushLogs() {
        val currentLogs: ArrayList<LogRecord>
        synchronized(logs) {
            // Copy-and-clear under the lock lets appends continue while this batch is serialized
            // and sent.
            currentLogs = ArrayList(logs)
            logs.clear()
        }
        if (currentLogs.isNotEmpty()) {
            val request = PendingRequest().apply {
                ActionRequestBuilder(MessagesJsonWriter(currentLogs), "debug").invoke(this)
            }
            sender.launch(block = SendMessageCoroutine(sender, ServerMessage(request)))
        }
    }
}
