package com.prirevik.common.cache;

import java.util.Map;

/**
 * Tracks results from a 'collect' operation.
 */
public final class Tally {
    /**
     * Amount and bonus both start at 1.
     */
    private float amount = 1.0f;
    private float bonus = 1.0f;
    private String name;

    public final String getName() {
        return this.name;
    }

    public final void setName(final String itemName) {
        this.name = itemName;
    }

    public final float getAmount() {
        return this.amount;
    }

    public final void setAmount(final float v) {
        this.amount = v;
    }

    public final float getBonus() {
        return this.bonus;
    }

    public final void setBonus(final float v) {
        this.bonus = v;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(this.name);
        b.append('[');
        // Whole numbers print without ".0", so the amount and bonus 3.0 and 0.5 show as
        // "name[3,0.5]".
        int rounded = (int) this.amount;
        if (rounded == this.amount) {
            b.append(rounded);
        } else {
            b.append(this.amount);
        }
        b.append(',');
        rounded = (int) this.bonus;
        if (rounded == this.bonus) {
            b.append(rounded);
        } else {
            b.append(this.bonus);
        }
        b.append(']');
        return b.toString();
    }
    
    /**
     * Adds a tally into a map, summing it with an existing tally of the same name.
     * @param src The tally to add.
     * @param dst The tallies by name.
     */
    public static void mergeInto(final Tally src, final Map<String, Tally> dst) {
        Tally dstTally = dst.get(src.name);
        if (dstTally == null) {
            // The src object itself is stored, not a copy, so later merges modify src.
            dst.put(src.name, src);
        } else {
            // Same-named tallies add up; merging amounts of 2 and 3 gives 5.
            dstTally.amount += src.amount;
            dstTally.bonus += src.bonus;
        }
    }
}
