package com.braviria.internal

/**
 * The device and advertising identifiers the SDK can read, each from its own provider.
 */
enum class DeviceIdType {
    GAID,
    OAID,
    AFID,
    ASID,
    ODID,
    MRGS_DEVICE_ID,
}
