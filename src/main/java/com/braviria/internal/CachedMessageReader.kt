/*
 * Loads one cached server message, stored as Base64-encoded JSON in a file named by cacheKey, and
 * turns it into a ServerMessage. read holds the store's mutex around parse and turns any failure
 * into a logged null.
 */
package com.braviria.internal

import android.util.Base64
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

internal class CachedMessageReader(private val repository: MessageFileStore, private val cacheKey: String) {

    /**
     * Returns null instead of throwing, whether the file is missing, unreadable, undecodable or
     * malformed.
     */
    suspend fun read(): ServerMessage? {
        repository.mutex.withLock {
            return try {
                parse()
            } catch (e: Exception) {
                ErrorReporter.NETWORK.logError(e, CachedMessageErrorLog)
                null
            }
        }
    }

    private fun parse(): ServerMessage {
        val file = File(repository.directory.value, cacheKey)

        if (!file.exists()) {
            throw FileNotFoundException("There is no message by id: $cacheKey in cache.")
        }

        val bytes = try {
            file.readBytes()
        } catch (e: Exception) {
            ErrorReporter.CORE.logError(e, FileReadErrorLog)
            ByteArray(0)
        }

        if (bytes.isEmpty()) {
            throw IllegalStateException("There is no data from file: $file")
        }

        val payloadJson = try {
            String(Base64.decode(bytes, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (ex: Exception) {
            // Only an undecodable or empty payload deletes the file; a missing or unreadable file,
            // or a JSON error, leaves it in place.
            repository.deleteFile(cacheKey)
            throw ex
        }

        if (payloadJson.isEmpty()) {
            repository.deleteFile(cacheKey)
            throw IllegalStateException("Content from file is empty: $file")
        }

        val params = RequestParams(JSONObject(payloadJson))

        return ServerMessage(params)
    }
}
