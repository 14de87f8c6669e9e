/*
 * Holds a list of inclusive LongRanges parsed from text such as "1, 3-5" and answers membership,
 * overlap and enumeration over their union. An empty list is a wildcard for contains but not for
 * overlaps, which then finds nothing. remove cuts one value out by letting each range split
 * itself, and toString joins the ranges with commas in the form parse accepts.
 */
package com.prirevik.common.specialevent.rewards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class NumberRanges {
    private List<LongRange> ranges = new ArrayList<>();

    public final List<LongRange> getRanges() {
        // Returns the live list, so callers can change these ranges directly.
        return this.ranges;
    }

    // An empty set of ranges accepts every value
    public final boolean contains(long value) {
        if (this.ranges.isEmpty()) {
            return true;
        }
        for (int i = 0; i < ranges.size(); i++) {
            if (this.ranges.get(i).contains(value)) {
                return true;
            }
        }
        return false;
    }

    public final void addRange(long begin, long end) {
        // Checked only when assertions are enabled; parse orders its bounds before calling.
        assert (begin <= end);
        this.ranges.add(new LongRange(begin, end));
    }

    // Parses a comma separated list of values and ranges such as "1, 3-5"
    public final void parse(String spec) {
        // Earlier ranges are discarded even when the new spec is empty, which leaves a wildcard.
        this.ranges.clear();
        if (spec.isEmpty()) {
            return;
        }
        // Spaces around commas are dropped by the split, but any other stray space reaches
        // Long.parseLong and raises NumberFormatException.
        for (String part : spec.split("\\s*,\\s*")) {
            // The search starts at index 1 so a leading minus is read as a sign: "-5" is one
            // value, "-5-3" is -5 to 3, and "7-2" is stored as 2-7.
            int i = part.indexOf('-', 1);
            if (i == -1) {
                long x = Long.parseLong(part);
                addRange(x, x);
            } else {
                String start = part.substring(0, i);
                String end = part.substring(i + 1);
                long x = Long.parseLong(start);
                long y = Long.parseLong(end);
                if (x < y) {
                    addRange(x, y);
                } else {
                    addRange(y, x);
                }
            }
        }
    }

    public final boolean overlaps(NumberRanges that) {
        for (LongRange otherRange : that.ranges) {
            for (LongRange ourRange : this.ranges) {
                if (ourRange.overlaps(otherRange)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final Set<Long> toValues() {
        Set<Long> values = new HashSet<>();
        for (LongRange range : this.ranges) {
            range.addValuesTo(values);
        }
        return values;
    }

    public final void remove(long toExclude) {
        // Pieces are collected apart and appended after the loop so the list is not grown while
        // iterating, which puts them after the untouched ranges: removing 3 from [1-5, 7-7] gives
        // [7-7, 1-2, 4-5].
        List<LongRange> pending = new ArrayList<>();
        Iterator<LongRange> it = this.ranges.iterator();
        while (it.hasNext()) {
            LongRange longRange = it.next();
            RangeSplit split = longRange.split(toExclude);
            if (split != null) {
                it.remove();
                if (split.parts != null) {
                    pending.addAll(split.parts);
                }
            }
        }
        this.ranges.addAll(pending);
    }

    @Override
    public String toString() {
        return StringUtils.join(ranges, ',');
    }

    @Override
    public int hashCode() {
        int prime = 31;
        int result = 1;
        // List hashing and equality depend on order, so the same values in a different order, as
        // remove can produce, are not equal.
        result = prime * result + ((this.ranges == null) ? 0 : this.ranges.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        NumberRanges other = (NumberRanges) obj;
        if (this.ranges == null) {
            if (other.ranges != null) {
                return false;
            }
        } else if (!this.ranges.equals(other.ranges)) {
            return false;
        }
        return true;
    }
}
