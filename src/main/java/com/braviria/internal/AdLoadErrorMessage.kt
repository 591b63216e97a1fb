/*
 * Message supplier that always returns the fixed ad load failure text.
 */
package com.braviria.internal

internal object AdLoadErrorMessage : Function0<Any> {

    override fun invoke() = "Couldn't load advertising"
}
