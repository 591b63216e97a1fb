/*
 * Gives the one logging facade several names, so ErrorReporter.CORE and Logger.CORE reach the same
 * object.
 */
package com.braviria.internal

/**
 * Names under which callers reach the logging facade, com.braviria.internal.logger.Logger.
 */
typealias Logger = com.braviria.internal.logger.Logger
typealias ErrorReporter = com.braviria.internal.logger.Logger
typealias Logger2 = com.braviria.internal.logger.Logger
typealias LogCategory = com.braviria.internal.logger.Logger
typealias LogTag = com.braviria.internal.logger.Logger
typealias LogModule = com.braviria.internal.logger.Logger
typealias SdkLogger = com.braviria.internal.logger.Logger
/**
 * Unlike the other aliases, this one names LogFilter rather than the logging facade, and only this
 * module can see it.
 */
internal typealias InternalLogger = LogFilter
