package com.prirevik.common.ads;

import java.util.Comparator;
import java.util.Map;

/**
 * Compares map entries by their values, ascending or descending.
 */
final class EntryValueComparator implements Comparator {
    private boolean ascending;

    EntryValueComparator(final boolean ascending) {
        this.ascending = ascending;
    }

    /**
     * Compares value of two map entries
     */
    @Override
    public final int compare(final Object o, final Object o1) {
        // Each value must be Comparable to the other entry's value, or the cast or compareTo
        // throws.
        final Map.Entry entry1 = (Map.Entry) o;
        final Map.Entry entry2 = (Map.Entry) o1;

        if (this.ascending) {
            return ((Comparable) entry1.getValue()).compareTo(entry2.getValue());
        } else {
           // Swapping the operands reverses the order without negating, so a compareTo result of
           // Integer.MIN_VALUE cannot overflow.
           return ((Comparable) entry2.getValue()).compareTo(entry1.getValue());
        }
    }

}
