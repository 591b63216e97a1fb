package com.braviria.internal

/**
 * An error the ad page reports through the JS bridge, under the name its error events use.
 */
internal typealias AptErrorImpl = DetailedError
