/* Stand-in for the IAB Open Measurement SDK (not served by any registry): keeps state only, measures nothing. */
package com.iab.omid.library.mygames.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT
}
