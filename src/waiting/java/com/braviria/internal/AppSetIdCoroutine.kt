package com.braviria.internal

import com.google.android.gms.appset.AppSet
import kotlin.coroutines.suspendCoroutine

@Suppress("unused")
internal suspend fun GmsAdIdProvider.fetchAppSetId() = suspendCoroutine<String?> {
    // The continuation goes to both listeners; exceptions while setting them up are logged, not
    // rethrown.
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
        .onFailure { ErrorReporter.CORE.logError(it, AppSetErrorHandler) }
}
