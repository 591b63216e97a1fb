/*
 * Adds one call's text to a shared log buffer and logs the whole buffer to the network category
 * once.
 */
package com.braviria.internal

internal class CallLogCompletionHandler(private val logBuffer: LogBuffer, private val messageBuilder: StringBuilder) : (Throwable?) -> Unit {
    override operator fun invoke(e: Throwable?) {
        // For example, "  GET /a  " is added as "GET /a" and a newline.
        logBuffer.textBuilder.append(messageBuilder.toString().trim()).append('\n')

        // Only the first call wins the flag and logs; later calls only add to the buffer.
        if (logBuffer.started.compareAndSet(false, true)) {
            val text = logBuffer.textBuilder.trim().toString()
            // A buffer that is only whitespace logs nothing.
            if (text.isNotEmpty()) {
                LogCategory.NETWORK.log(NetworkLogEntry(text))
            }
        }
    }
}
