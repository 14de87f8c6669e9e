/*
 * Inclusive range of long values with membership and overlap tests, enumeration into a set, and
 * removal of one value by splitting. Instances are immutable; split returns its pieces in a
 * RangeSplit for NumberRanges to put back into its list.
 */
package com.prirevik.common.specialevent.rewards;

import java.util.Arrays;
import java.util.Set;

public final class LongRange {
    private final long start;
    private final long end;

    public LongRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public final boolean contains(long value) {
        // Both ends are inclusive, so 3-8 contains both 3 and 8.
        return this.start <= value && value <= this.end;
    }

    public final long getStart() {
        return this.start;
    }

    public final long getEnd() {
        return this.end;
    }

    public final boolean overlaps(LongRange that) {
        // Touching ends count as overlapping: 1-3 and 3-5 overlap because both include 3.
        return this.end >= that.start && this.start <= that.end;
    }

    public final void addValuesTo(Set<Long> values) {
        // At most 10001 values are enumerated: 0-10000 passes, while 0-10001 throws before
        // anything is added.
        if (this.end - this.start > 10000) {
            throw new IllegalStateException("Possible values is too large");
        }
        for (long y = this.start; y <= this.end; y++) {
            values.add(Long.valueOf(y));
        }
    }

    // Returns null if the value is outside this range, otherwise the pieces left after removing it
    public final RangeSplit split(long value) {
        if (!contains(value)) {
            return null;
        }
        RangeSplit split = new RangeSplit();
        // Removing the only value leaves nothing, so parts stays null rather than becoming an
        // empty list.
        if (value == this.start && value == this.end) {
            return split;
        }
        if (value == this.start) {
            split.parts = Arrays.asList(new LongRange[]{new LongRange(this.start + 1L, this.end)});
        } else if (value == this.end) {
            split.parts = Arrays.asList(new LongRange[]{new LongRange(this.start, this.end - 1L)});
        } else {
            // An interior value splits the range in two: removing 5 from 3-8 gives 3-4 and 6-8.
            split.parts = Arrays.asList(new LongRange[]{new LongRange(this.start, value - 1L), new LongRange(value + 1L, this.end)});
        }
        return split;
    }

    @Override
    public final String toString() {
        // Single values print bare, so 5-5 prints "5" and 3-8 prints "3-8", the same forms
        // NumberRanges.parse reads.
        if (this.start == this.end) {
            return Long.toString(this.start);
        }
        return this.start + "-" + this.end;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        // Folds each 64-bit bound into 32 bits the same way Long.hashCode does.
        result = 31 * result + (int) (this.end ^ this.end >>> 32L);
        result = 31 * result + (int) (this.start ^ this.start >>> 32L);
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        LongRange other = (LongRange) obj;
        if (this.end != other.end) {
            return false;
        }
        if (this.start != other.start) {
            return false;
        }
        return true;
    }
}
