package com.braviria.internal

import android.content.SharedPreferences

/**
 * GDPR applicability checker. Reads the consent signals a consent management platform
 * stores in SharedPreferences.
 */
internal class GdprConsentChecker(
    val prefsProvider: Lazy<SharedPreferences>
) {

    fun isSubjectToGdpr(): Boolean {
        // Either the TCF key equal to 1 or the legacy string "1" counts. Missing keys count as not
        // subject.
        val gdprApplies = prefsProvider.value.getInt("IABTCF_gdprApplies", 0) == 1
        val subjectToGdprLegacy = prefsProvider.value.getString("IABConsent_SubjectToGDPR", null) == "1"
        return gdprApplies || subjectToGdprLegacy
    }
}
