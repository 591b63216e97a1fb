package com.braviria

/**
 * This class represents configuration parameters for the SDK.
 */
public class BraviriaConfig {

    /**
     * If set to `true`, enables debug mode.
     */
    public var debugEnabled: Boolean? = null

    /**
     * Allows you to send data to a specific host, if necessary.
     */
    public var apiHost: String? = null

    /**
     * Allows you to send data to a specific host prefix, if necessary.
     */
    public var apiUrlPrefix: String? = null

    /**
     * The session timeout value.
     */
    public var sessionTimeout: Long? = null

    /**
     * The prefetch timeout value.
     */
    public var prefetchTimeout: Long? = null
}
