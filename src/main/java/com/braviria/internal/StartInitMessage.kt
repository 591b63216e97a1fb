/*
 * Supplies the fixed message announcing that SDK initialization is starting.
 */
package com.braviria.internal

object StartInitMessage : () -> String {
    override fun invoke(): String = "Braviria SDK - start initialization"
}
