package com.braviria

/**
 * Marks SDK declarations meant for its own mediation adapters, not for apps; they may change
 * without notice. Code outside the SDK opts in with @OptIn(InternalAPI::class).
 */
@RequiresOptIn(
    message = "This API is internal to the Braviria SDK and its mediation adapters.",
    level = RequiresOptIn.Level.WARNING,
)
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.PROPERTY, AnnotationTarget.FUNCTION, AnnotationTarget.TYPEALIAS)
annotation class InternalAPI
