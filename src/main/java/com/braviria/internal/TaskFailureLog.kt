package com.braviria.internal

/**
 * Logged when a Huawei services task fails.
 */
internal object TaskFailureLog : () -> String {
    override fun invoke(): String = "Task failed"
}
