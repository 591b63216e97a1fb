package com.braviria

/**
 * You can individually adjust various customization parameters.
 */
public class BraviriaParams {

    /**
     * Each constant carries an explicit id rather than relying on its ordinal, so reordering the
     * constants leaves the ids unchanged (UNKNOWN 0, FEMALE 1, MALE 2). Unset parameters keep
     * their defaults: userGender is UNKNOWN, userAge is 0, the flags are false and the strings are
     * null.
     */
    public enum class Gender(public val id: Int) {
        /** Unknown gender */
        UNKNOWN(0),

        /** Female */
        FEMALE(1),

        /** Male */
        MALE(2)
    }

    /**
     * Your internal user ID.
     */
    public var userId: String? = null

    /**
     * User's email.
     */
    public var userEmail: String? = null

    /**
     * User's account ID.
     */
    public var userMyGamesId: String? = null

    /**
     * User's gender.
     */
    public var userGender: Gender = Gender.UNKNOWN

    /**
     * User's age in years.
     */
    public var userAge: Int = 0

    /**
     * Whether GDPR applies under IAB TCF.
     */
    public var tcfGdprApplies: Boolean = false

    /**
     * String with encoded user consents in IAB TCF format.
     */
    public var tcfConsentString: String? = null

    /**
     * Sections list separated by a comma.
     */
    public var gppSectionsApplies: String? = null

    /**
     * String with encoded user consents in IAB GPP format.
     */
    public var gppConsentString: String? = null

    /**
     * String with encoded user consents in IAB CCPA format (IAB US Privacy String).
     */
    public var usPrivacyConsentString: String? = null

    /**
     * String with encoded user consents in IAB GDPR format.
     */
    public var consentString: String? = null

    /**
     * Whether the user is age-restricted.
     */
    public var isAgeRestrictedUser: Boolean = false

    /**
     * Device's Android ID, which uniquely identifies the device.
     */
    public var deviceAndroidId: String? = null

    /**
     * Device's IMEI number which uniquely identifies the device.
     */
    public var deviceImei: String? = null

    /**
     * Device's MAC address.
     */
    public var deviceMac: String? = null

    /**
     * Device ID, which uniquely identifies the device.
     */
    public var mrgsDeviceId: String? = null

    /**
     * Key-value parameters sent with each request as they are.
     */
    public class CustomParams {
        /** The parameters by key. */
        public val values: MutableMap<String, String> = mutableMapOf()
    }

    /**
     * Your own app key, sent beside the SDK's app key.
     */
    public var customAppKey: String? = null

    /**
     * User's account ID in the MRGS services.
     */
    public var mrgsId: String? = null

    /**
     * Google's consent string for ad storage.
     */
    public var gdprGoogleCSAdStorage: String? = null

    /**
     * The event of the hosting SDK this request comes with.
     */
    public var sdkEvent: String? = null

    /**
     * Parameters of the hosting SDK.
     */
    public val sdkParams: CustomParams = CustomParams()

    /**
     * Your custom parameters.
     */
    public val customParams: CustomParams = CustomParams()

    /**
     * Additional parameters for the ad server.
     */
    public var braviriaParameters: Map<String, String>? = null
}
