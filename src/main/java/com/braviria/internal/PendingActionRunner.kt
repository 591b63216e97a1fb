package com.braviria.internal

internal class PendingActionRunner(private val owner: BraviriaSdk) {
  /**
   * If an action throws, clear is skipped and every entry stays.
   */
  fun run() = synchronized(owner.loggers) {
    val iterator: Iterator<*> = owner.loggers.iterator()
    while (iterator.hasNext()) {
      (iterator.next() as Function0<*>)()
    }
    owner.loggers.clear()
  }
}
