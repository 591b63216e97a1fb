package com.braviria.ads

/**
 * The one open subtype of the sealed AptError, so the SDK's own error classes in
 * com.braviria.internal can extend it; its constructor is internal, so only this module adds
 * subtypes.
 */
public abstract class AptErrorInternal internal constructor(code: Int) : AptError(code)
