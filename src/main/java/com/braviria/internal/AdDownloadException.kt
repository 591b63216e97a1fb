/*
 * Reports a failed ad download for one bid as error 10020, keeping the cause.
 */
package com.braviria.internal

internal class AdDownloadException(bidId: String, e: Throwable?) :
    BraviriaError(
        10020,
        "Couldn't download advertising for bidId $bidId, cause: ${e?.message ?: e}",
        e
    )
