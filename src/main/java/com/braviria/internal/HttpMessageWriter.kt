/*
 * Formats headers for HTTP logs and duplicates an outgoing body so it can be both logged and sent.
 * writeContent feeds the body into the given output channel and returns content backed by a second
 * copy.
 */
package com.braviria.internal

import io.ktor.http.content.OutgoingContent
import io.ktor.util.copyToBoth
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.writeFully
import io.ktor.utils.io.writer
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope

/**
 * Entry points for the logging plugin; each passes its first argument as the receiver.
 */
internal object HttpMessageWriter {
    fun appendHeaders(log: StringBuilder, headers: Set<Map.Entry<String, List<String>>>, headersToRedact: Set<String>) =
        log.appendHeaders(headers, headersToRedact)

    fun appendHeader(log: StringBuilder, key: String, value: String) = log.appendHeader(key, value)

    suspend fun writeContent(content: OutgoingContent, output: ByteChannel) = content.writeContent(output)
}

internal fun StringBuilder.appendHeaders(
    headers: Set<Map.Entry<String, List<String>>>,
    headersToRedact: Set<String>
) {
    // Headers are sorted with HeaderEntryComparator. A key found in headersToRedact prints "***";
    // other keys join their values, so ["a","b"] gives "a; b".
    val sortedList = headers.toList().sortedWith(HeaderEntryComparator())
    for ((key, values) in sortedList) {
        val value = if (headersToRedact.contains(key)) {
            "***"
        } else {
            values.joinToString("; ")
        }
        appendHeader(key, value)
    }
}

internal fun StringBuilder.appendHeader(key: String, value: String) {
    append("$key: $value")
    append('\n')
}

// Writes the body into [output] and returns content whose body can still be read afterwards.
@OptIn(DelicateCoroutinesApi::class)
internal suspend fun OutgoingContent.writeContent(
    output: ByteChannel
) = when (this) {
    is OutgoingContent.ByteArrayContent -> {
        // A byte array can be read again, so the original content is returned after output is
        // closed.
        output.writeFully(bytes())
        output.close()
        this
    }

    is OutgoingContent.ReadChannelContent -> {
        val copy = ByteChannel()
        // The read channel can be consumed only once, so its bytes are split into output and copy,
        // and the wrapper serves copy.
        readFrom().copyToBoth(output, copy)
        WrappedOutgoingContent(this, copy)
    }

    is OutgoingContent.WriteChannelContent -> {
        val copy = ByteChannel()
        val content = this
        // writeTo needs a channel to write into, so a writer coroutine supplies one, and its
        // reading side is then split the same way.
        GlobalScope.writer(
            Dispatchers.Default,
            autoFlush = false
        ) {
            content.writeTo(channel)
        }.channel.copyToBoth(output, copy)
        WrappedOutgoingContent(this, copy)
    }

    else -> {
        // Other content kinds write nothing here; output is only closed, and the content is
        // returned unchanged.
        output.close()
        this
    }
}
