/*
 * A comparator that breaks the wrapped comparator's ties by comparing the String.valueOf text of
 * both values, so a null compares as "null".
 */
package com.braviria.internal;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class FallbackStringComparator implements Comparator {
    public final Comparator delegate;

    public FallbackStringComparator(Comparator baseComparator) {
        this.delegate = baseComparator;
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        int result = this.delegate.compare(arg1, arg2);
        if (result == 0) {
            return ComparisonsKt.compareValues(String.valueOf(arg1), String.valueOf(arg2));
        }
        return result;
    }
}
