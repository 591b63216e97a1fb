package com.braviria.internal

internal class ApiResponseLoader(private val response: ServerResponse? = null) {
    /**
     * Returns the loaded response envelope, or null when there is no response to load.
     */
    suspend operator fun invoke(): ApiResponse? {
        return response?.let { SuspendJsonLoader.loadJson(it) }
    }
}
