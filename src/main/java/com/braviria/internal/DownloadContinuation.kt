/*
 * Continuation for FileDownloader.download that keeps url, file, flag, result and label as fields.
 * Each resumption stores the result, sets label's sign bit and calls download again with nulls and
 * zeros plus this continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.braviria.internal

import java.io.File
import java.net.URL
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class DownloadContinuation(
    private val owner: FileDownloader,
    continuation: Continuation<Any?>
) : ContinuationImpl(continuation) {
    var url: URL? = null
    var file: File? = null
    var flag: Ref.BooleanRef? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Int.MIN_VALUE is the sign bit, so or-ing it keeps the label's lower bits intact.
        label = label or Int.MIN_VALUE
        @Suppress("UNCHECKED_CAST")
        return (owner::download as Function5<URL?, File?, Int, Long, Continuation<Any?>, Any?>)(null, null, 0, 0L, this)
    }
}
