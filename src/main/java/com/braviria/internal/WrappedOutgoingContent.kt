package com.braviria.internal

import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteReadChannel

/** Wrapper for [OutgoingContent] whose body is read from [channel]. */
internal class WrappedOutgoingContent(
    private val originalContent: OutgoingContent,
    private val channel: ByteChannel
) : OutgoingContent.ReadChannelContent() {
    /** @see OutgoingContent.contentType */
    public override val contentType: ContentType? = originalContent.contentType

    /** @see OutgoingContent.contentLength */
    public override val contentLength: Long? = originalContent.contentLength

    /** @see OutgoingContent.status */
    public override val status: HttpStatusCode? = originalContent.status

    /** @see OutgoingContent.headers */
    public override val headers: Headers = originalContent.headers

    /** @see OutgoingContent.getProperty */
    override fun <T : Any> getProperty(key: AttributeKey<T>): T? = originalContent.getProperty(key)

    /** @see OutgoingContent.setProperty */
    override fun <T : Any> setProperty(
        key: AttributeKey<T>,
        value: T?
    ): Unit = originalContent.setProperty(key, value)

    /** @see OutgoingContent.ReadChannelContent.readFrom */
    public override fun readFrom(): ByteReadChannel = channel
}
