package com.braviria.internal

import com.google.android.gms.appset.AppSet
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope

/**
 * Runs [fetchAppSetId] as the block of a withContext call; the listeners resume with the info or null.
 */
internal class AppSetIdCoroutine(private val provider: GmsAdIdProvider) : suspend (CoroutineScope) -> AdvertisingIdInfo? {
    override suspend fun invoke(scope: CoroutineScope) = provider.fetchAppSetId() as AdvertisingIdInfo?
}

@Suppress("unused")
internal suspend fun GmsAdIdProvider.fetchAppSetId() = suspendCoroutine<Any?> {
    // The continuation goes to both listeners; exceptions while setting them up are logged, not
    // rethrown, and resume the caller with null.
    runCatching {
        AppSet.getClient(context)
            .appSetIdInfo
            .apply {
                addOnSuccessListener(
                    AppSetIdCallback(this@fetchAppSetId, it)
                )
                addOnFailureListener(TaskFailureListener(it))
            }
    }
        .onFailure { error ->
            ErrorReporter.CORE.logError(error, AppSetIdErrorMessage)
            it.resume(null)
        }
}
