package com.braviria.internal.ads

import com.braviria.InternalAPI

/**
 * An item which represents Ad system.
 * [IRON_SOURCE] -- IronSource mediation.
 * [APPLOVIN] -- Applovin mediation.
 */
@InternalAPI
enum class AdSystem(val id: Int) {
    /**
     * Ids are fixed integers, so reordering entries does not change them.
     */
    APP(1),
    IRON_SOURCE(2),
    APPLOVIN(3)
}
