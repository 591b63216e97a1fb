/*
 * Swaps the stored message file for key under the store's mutex, so no other holder of that lock
 * touches the file mid-swap. Every failed step returns false.
 */
package com.braviria.internal

import java.io.File
import kotlinx.coroutines.sync.withLock

internal class CacheFileReplacer(
    private val owner: MessageFileStore,
    private val key: String,
    private val replacement: ServerMessage
) {
    // Moves the current file aside, writes the replacement and then removes the moved copy.
    suspend fun replace(): Boolean = owner.mutex.withLock {
        val file = File(owner.directory.value, key)
        if (!file.exists()) return@withLock false

        // A stale temp copy is deleted first; if that fails, nothing is changed.
        val tmpFile = File(owner.directory.value, "$key.tmp")
        if (tmpFile.exists()) {
            val deleted = try {
                tmpFile.delete()
            } catch (e: Exception) {
                ErrorReporter.CORE.report(e, DeleteFileErrorMessage)
                false
            }
            if (!deleted) return@withLock false
        }

        val renamed = try {
            file.renameTo(tmpFile)
        } catch (e: Exception) {
            ErrorReporter.CORE.report(e, RenameFileErrorMessage(file, tmpFile))
            false
        }
        if (!renamed) return@withLock false

        if (!MessageFileStore.writeEncodedMessage(file, replacement)) return@withLock false

        // The result is whether the moved-aside original was deleted, so false can follow a
        // successful write.
        try {
            tmpFile.delete()
        } catch (e: Exception) {
            ErrorReporter.CORE.report(e, DeleteFileErrorMessage)
            false
        }
    }
}
