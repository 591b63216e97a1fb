package com.braviria.internal

/**
 * Logged when a banner's template doesn't respond in time; the text is the exception's.
 */
internal class BannerTimeoutLog(private val exception: TemplateTimeoutException) : () -> String {
    override fun invoke(): String = "Banner: ${exception.message}"
}
