package com.braviria.internal;

public final class BitFlag {
    /**
     * Each constant holds one distinct bit, so constants never equal each other; flags 6 would
     * equal BIT_2 and BIT_4.
     */
    public static final BitFlag BIT_2 = new BitFlag(2);
    public static final BitFlag BIT_4 = new BitFlag(4);
    public static final BitFlag BIT_8 = new BitFlag(8);
    public static final BitFlag BIT_16 = new BitFlag(16);
    public final int flags;

    public BitFlag(int flags) {
        this.flags = flags;
    }

    // Two flags count as equal when they share at least one set bit.
    @Override
    public final boolean equals(Object o) {
        return o instanceof BitFlag && (flags & ((BitFlag) o).flags) != 0;
    }

    @Override
    public final int hashCode() {
        return flags;
    }
}
