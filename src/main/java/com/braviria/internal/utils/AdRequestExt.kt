/*
 * Keeps mediation details for an ad request in its additionalData map. The builder setters write
 * entries under fixed string keys, and the matching read-only extensions on AdRequest read them
 * back. Every reader uses a safe cast, so a missing key or a value of another type gives null
 * rather than throwing. Setters ignore null, and the auctionId and instanceName setters also
 * ignore empty text, so assigning null never clears an earlier value.
 */
package com.braviria.internal.utils

import com.braviria.InternalAPI
import com.braviria.ads.AdRequest
import com.braviria.internal.ads.AdSystem

private const val AUCTION_ID = "auctionId"
private const val INSTANCE_NAME = "instanceName"
private const val PLACEMENT = "placement"
private const val MEDIATION_NETWORK = "mediationNetwork"
private const val BID_RESPONSE = "bidResponse"
private const val BID_EXPIRATION_MILLIS = "bidExpirationMillis"
private const val WIDTH = "width"
private const val HEIGHT = "height"
private const val HARDWARE_ACCELERATED = "hardwareAccelerated"

@InternalAPI
val AdRequest.auctionId
    get() = additionalData[AUCTION_ID] as? String

@InternalAPI
var AdRequest.Builder.auctionId: String?
    get() = additionalData[AUCTION_ID] as? String
    set(value) {
        // For example, setting auctionId to "" after "a1" keeps "a1"; only a non-empty string
        // replaces it.
        if (!value.isNullOrEmpty()) {
            additionalData[AUCTION_ID] = value
        }
    }

@InternalAPI
val AdRequest.instanceName
    get() = additionalData[INSTANCE_NAME] as? String

@InternalAPI
var AdRequest.Builder.instanceName: String?
    get() = additionalData[INSTANCE_NAME] as? String
    set(value) {
        if (!value.isNullOrEmpty()) {
            additionalData[INSTANCE_NAME] = value
        }
    }

@InternalAPI
val AdRequest.placement
    get() = additionalData[PLACEMENT] as? String

/**
 * The stored value must be the AdSystem constant itself; an Int id such as 2 stored under this key
 * reads back as null.
 */
@InternalAPI
val AdRequest.mediationNetwork
    get() = additionalData[MEDIATION_NETWORK] as? AdSystem

@InternalAPI
var AdRequest.Builder.mediationNetwork: AdSystem?
    get() = additionalData[MEDIATION_NETWORK] as? AdSystem
    set(value) {
        if (value != null) {
            additionalData[MEDIATION_NETWORK] = value
        }
    }

/**
 * Reading needs a boxed Long, so an Int such as 5000 stored under this key reads back as null.
 */
@InternalAPI
val AdRequest.bidExpirationMillis
    get() = additionalData[BID_EXPIRATION_MILLIS] as? Long

@InternalAPI
var AdRequest.Builder.bidExpirationMillis: Long?
    get() = additionalData[BID_EXPIRATION_MILLIS] as? Long
    set(value) {
        if (value != null) {
            additionalData[BID_EXPIRATION_MILLIS] = value
        }
    }

@InternalAPI
val AdRequest.bidResponse: String?
    get() = additionalData[BID_RESPONSE] as? String

@InternalAPI
var AdRequest.Builder.bidResponse: String?
    get() = additionalData[BID_RESPONSE] as? String
    set(value) {
        // Unlike auctionId, an empty bid response string is stored here, since only null is
        // rejected.
        if (value != null) {
            additionalData[BID_RESPONSE] = value
        }
    }

@InternalAPI
val AdRequest.width: Int?
    get() = additionalData[WIDTH] as? Int

@InternalAPI
var AdRequest.Builder.width: Int?
    get() = additionalData[WIDTH] as? Int
    set(value) {
        if (value != null) {
            additionalData[WIDTH] = value
        }
    }

@InternalAPI
val AdRequest.height: Int?
    get() = additionalData[HEIGHT] as? Int

@InternalAPI
var AdRequest.Builder.height: Int?
    get() = additionalData[HEIGHT] as? Int
    set(value) {
        if (value != null) {
            additionalData[HEIGHT] = value
        }
    }

@InternalAPI
val AdRequest.isHardwareAccelerated: Boolean?
    get() = additionalData[HARDWARE_ACCELERATED] as? Boolean

@InternalAPI
var AdRequest.Builder.isHardwareAccelerated: Boolean?
    get() = additionalData[HARDWARE_ACCELERATED] as? Boolean
    set(value) {
        if (value != null) {
            additionalData[HARDWARE_ACCELERATED] = value
        }
    }
