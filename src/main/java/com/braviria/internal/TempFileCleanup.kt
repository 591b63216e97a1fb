/*
 * Tidies a message file directory while holding the store's mutex: it first deletes zero-length
 * files, then settles leftover .tmp files. A .tmp file whose original still exists is deleted;
 * otherwise it is renamed to become the original. Each failure is logged and the loop moves on, so
 * one bad file does not stop the rest.
 */
package com.braviria.internal

import java.io.File
import java.io.FileFilter
import kotlinx.coroutines.sync.withLock

internal class TempFileCleanup(
    private val dirProvider: MessageFileStore,
) {
    companion object {

        private fun isEmptyFile(file: File) = file.isFile && file.exists() && file.length() <= 0L

        private fun isTmpFile(file: File) = file.isFile && file.exists() && file.name.endsWith(".tmp")
    }

    suspend fun cleanUp() {
        // Code that takes the same mutex cannot change the directory during the deletes and
        // renames.
        dirProvider.mutex.withLock {
            try {
                // Empty files go first, so a zero-length .tmp is deleted here and never renamed
                // into place; listFiles giving null skips a pass.
                dirProvider.directory.value.let { dir ->
                    dir.listFiles(FileFilter(::isEmptyFile))?.forEach {
                        try {
                            /*Deleting empty files.*/
                            it.delete()
                        } catch (t: Exception) {
                            ErrorReporter.CORE.log(t, DeleteFileErrorMessage)
                        }
                    }
                    dir.listFiles(FileFilter(::isTmpFile))?.forEach {
                        try {
                            // The original's name drops every ".tmp" in the name, so "msg1.tmp"
                            // maps to "msg1".
                            File(dir, it.name.replace(".tmp", "")).let { origFile ->
                                if (origFile.exists()) {
                                    /* Deleting duplicates of .tmp files.*/
                                    try {
                                        it.delete()
                                    } catch (t: Exception) {
                                        ErrorReporter.CORE.log(t, DeleteFileErrorMessage)
                                    }
                                } else {
                                    try {
                                        /* Restoring the original file from its .tmp copy.*/
                                        it.renameTo(origFile)
                                    } catch (t: Exception) {
                                        ErrorReporter.CORE.log(t, RenameFailureLog(it, origFile))
                                    }
                                }
                            }
                        } catch (t: Exception) {
                            ErrorReporter.NETWORK.log(t, StorageFileErrorMessage(it))
                        }

                    }
                }
            } catch (t: Exception) {
                // Covers failures in reading the directory itself, outside the per-file handlers.
                ErrorReporter.NETWORK.log(t, QueueCleanupErrorMessage)
            }
        }
    }
}
