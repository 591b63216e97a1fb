package com.braviria.internal

/**
 * Logged when a full-screen ad's template doesn't respond in time; the text is the exception's.
 */
internal class TemplateTimeoutLog(private val exception: TemplateTimeoutException) : () -> String {
    override fun invoke(): String = "${exception.message}"
}
