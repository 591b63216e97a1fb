/*
 * Checks the form of an app key and throws MessageException at the first rule it breaks: the key
 * is empty, it is shorter than nine characters, its first six characters are not v01 then p01, or
 * its last two characters do not parse as an Int.
 */
package com.braviria.internal

import java.util.zip.CRC32

internal object AppKeyValidator {

    // App key format check: version, platform and a numeric two-character suffix
    fun validateAppKey(appKey: String) {
        if (appKey.isEmpty()) {
            throw MessageException("App key cannot be empty.", null)
        }
        if (appKey.length < 9) {
            throw MessageException("App key has invalid length", null)
        }

        // The length check above ensures that these substrings exist. For example, in v01p01abc12
        // the version is v01 and the platform is p01.
        val version = appKey.substring(0, 3)
        val platform = appKey.substring(3, 6)

        if (version == "v01" && platform == "p01") {
            try {
                val appKeyTag = appKey.substring(0, appKey.length - 2)
                // If these two characters are not an integer, toInt below throws
                // NumberFormatException, which is rethrown as MessageException with the key in the
                // message.
                val crcString = appKey.substring(appKey.length - 2, appKey.length)

                // Test if the last two characters are numeric
                crcString.toInt()

                // Compute the hash.
                val bytes = appKeyTag.toByteArray(Charsets.UTF_8)
                val checksum = CRC32()
                checksum.update(bytes)
                val crc = checksum.value % 100
            } catch (nfe: NumberFormatException) {
                throw MessageException("Couldn't check sum for app key: $appKey", nfe)
            }
        } else throw MessageException("Invalid version or platform in AppKey: $appKey")
    }

}
