/*
 * Stores server messages as files in the sending-queue directory. writeEncodedMessage serializes a
 * message to JSON and writes it Base64-encoded without line wraps, and deleteFile removes a file
 * by id. The directory is resolved lazily on first access, and the public mutex is not locked
 * anywhere in this class.
 */
package com.braviria.internal

import android.content.Context
import android.util.Base64
import java.io.File
import kotlinx.coroutines.sync.Mutex

internal class MessageFileStore(context: Context) {
    val mutex = Mutex()
    val directory = lazy(SendingQueueDirProvider(context))

    companion object {
        @JvmStatic
        fun writeEncodedMessage(file: File, message: ServerMessage): Boolean = try {
            val json = message.toJson().toString()
            val data = json.toByteArray()
            val encodedMessage = Base64.encode(data, Base64.NO_WRAP)
            // Write failures are reported to CORE, while failures while serializing or encoding go
            // to NETWORK.
            try {
                file.writeBytes(encodedMessage)
                true
            } catch (e: Exception) {
                ErrorReporter.CORE.error(e, FileWriteErrorLogger)
                false
            }
        } catch (e: Exception) {
            ErrorReporter.NETWORK.error(e, MessageWriteErrorLogger)
            false
        }
    }

    fun deleteFile(id: String) {
        val file = File(directory.value, id)
        try {
            // The Boolean that delete returns is ignored; only exceptions are logged.
            file.delete()
        } catch (e: Exception) {
            ErrorReporter.CORE.error(e, FileDeleteErrorLogger)
        }
    }
}
