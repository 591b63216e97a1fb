package com.braviria.internal

/**
 * The SDK's error base class under the name its native error events use.
 */
typealias SdkError = BraviriaError
