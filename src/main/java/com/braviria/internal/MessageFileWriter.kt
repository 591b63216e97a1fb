package com.braviria.internal

import java.io.File
import kotlinx.coroutines.sync.withLock

/**
 * Writes a server message to a file.
 *
 * @param writer The MessageFileStore instance to use for writing to the file.
 * @param message The ServerMessage object to write to the file.
 */
internal class MessageFileWriter(
    private val writer: MessageFileStore,
    private val message: ServerMessage,
) {
    /**
     * Writes the server message to a file.
     *
     * @return The file name of the written message, or null if writing failed.
     */
    suspend fun writeMessage(): String? {
        // The mutex keeps writers on this store from picking the same free name between the
        // exists() check and the rename.
        writer.mutex.withLock {
            // Files created so far, removed again if writing fails
            var createdFile: File? = null
            // Both are tracked so that a failure at any later step deletes whatever was created.
            var createdTmp: File? = null
            try {
                var name = System.currentTimeMillis().toString()
                var file = File(writer.directory.value, name)
                createdFile = file
                // On a name clash, '1' is appended until the name is free. For example, "123"
                // becomes "1231", then "12311".
                while (file.exists()) {
                    name += '1'
                    file = File(writer.directory.value, name)
                    createdFile = file
                }
                // The message is written to a ".tmp" sibling and then renamed, so a file under the
                // final name only appears once it is fully written.
                val tmp = File(writer.directory.value, "$name.tmp")
                createdTmp = tmp
                val writeSuccess = MessageFileStore.writeEncodedMessage(tmp, message)
                if (!writeSuccess) {
                    error("write message($name) to $tmp failed")
                }
                val renameSuccess = try {
                    tmp.renameTo(file)
                } catch (ex: Exception) {
                    ErrorReporter.CORE.logError(ex) { "couldn't rename $tmp to $file" }
                    false
                }
                if (!renameSuccess) {
                    error("write message failed, couldn't rename $tmp to $file")
                }
                // Returns only the file name, not the full path.
                return name
            } catch (ex: Exception) {
                ErrorReporter.NETWORK.logError(ex) { "write message error" }
                listOfNotNull(createdFile, createdTmp).forEach {
                    try {
                        it.delete()
                    } catch (ex: Exception) {
                        ErrorReporter.CORE.logError(ex) { "error deleting file" }
                    }
                }
            }
            // Reached only after a failure has been logged and cleaned up.
            return null
        }
    }
}
