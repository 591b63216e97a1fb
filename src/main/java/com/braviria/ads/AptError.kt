/*
 * Base exception for ad errors, carrying a numeric code plus subclass-defined domain and message.
 */
package com.braviria.ads

public sealed class AptError(public val code: Int): Exception() {
    public abstract val domain: String
    public abstract override val message: String
}
