/*
 * Holds a Double factor and a tier. merge multiplies an existing map value by the factor, so
 * combine on a key holding 1.5 with a factor of 2.0 stores 3.0, and an absent key gets the factor
 * itself.
 */
package com.prirevik.common.specialevent.rewards;

/** A multiplier specific to a certain tier */
public final class TierMultiplier extends MapCombiner<Double> {

    /** The tier this multiplier applies to */
    private int tier;

    public TierMultiplier(Double value, int tier) {
        super(value);
        this.tier = tier;
    }

    @Override
    protected Double merge(Double value) {
        return value * super.value.doubleValue();
    }

    public int getTier() {
        return tier;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = super.hashCode();
        result = prime * result + tier;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // super.equals compares the class and the value, so tier is the only extra field compared
        // here.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        TierMultiplier other = (TierMultiplier) obj;
        if (tier != other.tier) {
            return false;
        }
        return true;
    }
}
