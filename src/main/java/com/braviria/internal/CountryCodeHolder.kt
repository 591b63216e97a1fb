package com.braviria.internal

/**
 * This class holds the country code of an object exposing a getCountryCode() method.
 *
 * @param product The object whose country code needs to be extracted.
 * @property countryCode The country code extracted from the object.
 */
internal class CountryCodeHolder(product: Any) {
    /**
     * Read once, by reflection. Throws if there is no public getCountryCode or its result is not a
     * non-null String.
     */
    val countryCode = product::class.java
        .getMethod("getCountryCode").invoke(product) as String
}
