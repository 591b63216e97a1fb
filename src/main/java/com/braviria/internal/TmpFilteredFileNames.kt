package com.braviria.internal

import kotlinx.coroutines.sync.withLock

/**
 * Names of the queued message files, oldest first (names are creation times); the ".tmp" copies
 * of files being written or replaced are left out.
 */
internal suspend fun tmpFilteredFileNames(store: MessageFileStore): List<String> = store.mutex.withLock {
    store.directory.value.list()?.filter { !it.endsWith(".tmp") }?.sorted() ?: emptyList()
}
