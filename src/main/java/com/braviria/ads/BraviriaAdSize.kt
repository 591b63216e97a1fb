package com.braviria.ads

/**
 * The following sizes of ads are supported:
 *  - Standard Banner (320x50);
 *  - Large Banner (320x90);
 *  - Medium Rectangle (300x250);
 *  - Leaderboard (728x90).
 */
public class BraviriaAdSize private constructor(public val formatName: String, public val width: Int, public val height: Int) {

    /**
     * The constructor is private, so these four instances are the only sizes.
     */
    public companion object {
        @JvmStatic
        public val BANNER: BraviriaAdSize = BraviriaAdSize("BANNER", 320, 50)
        @JvmStatic
        public val LARGE: BraviriaAdSize = BraviriaAdSize("LARGE", 320, 90)
        /**
         * Its formatName is "MREC" rather than the property name.
         */
        @JvmStatic
        public val MEDIUM_RECTANGLE: BraviriaAdSize = BraviriaAdSize("MREC", 300, 250)
        @JvmStatic
        public val LEADERBOARD: BraviriaAdSize = BraviriaAdSize("LEADERBOARD", 728, 90)
    }
}
