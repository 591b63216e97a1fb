/*
 * Runs each queued owner.loggers action in order under its lock, then clears the list.
 */
package com.braviria.internal

internal class PendingActionRunner(private val owner: BraviriaSdk) {
  fun run() = synchronized(owner.loggers) {
    val iterator = owner.loggers.iterator()
    while (iterator.hasNext()) {
      iterator.next()()
    }
    owner.loggers.clear()
  }
}
