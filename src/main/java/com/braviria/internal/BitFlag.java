package com.braviria.internal;

public final class BitFlag {
    /**
     * Each constant holds one distinct bit, so constants never equal each other.
     */
    public static final BitFlag BIT_2 = new BitFlag(2);
    public static final BitFlag BIT_4 = new BitFlag(4);
    public static final BitFlag BIT_8 = new BitFlag(8);
    public static final BitFlag BIT_16 = new BitFlag(16);
    public final int flags;

    public BitFlag(int flags) {
        this.flags = flags;
    }

    // Two flags count as equal when they hold the same bits.
    @Override
    public final boolean equals(Object o) {
        return o instanceof BitFlag && flags == ((BitFlag) o).flags;
    }

    @Override
    public final int hashCode() {
        return flags;
    }
}
