/*
 * An SdkError that carries an extra optional detail string beside its code and message.
 */
package com.braviria.internal

internal class DetailedError(
    code: Int,
    message: String,
    val detail: String?,
) : SdkError(code, message, null)
