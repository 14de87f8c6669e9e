/*
 * Weight factor for an inclusive quantity range. getPrimary picks the maximum if the MaxQuantity
 * selector's label is true, else the minimum if MinQuantity's is, else a uniform random value.
 * getSecondary and getTertiary give the low and high ends that mergeInto uses, each switched by
 * one of the same flags.
 */
package com.prirevik.common.cache;

final class QuantityRange extends Factor {
    private int minQuantity;
    private int count; /* the size of the range */
    
    QuantityRange(int min, int max) {
        if(max < min) {
            // Equal min and max are allowed, giving count 1.
            throw new RuleException("Quantity ranges need to be low to high. Not high to low.");
        } else {
            this.minQuantity = min;
            // Inclusive size: min 2 and max 5 give 4, so nextInt(4) + 2 yields 2 to 5.
            this.count = max + 1 - min;
        }
    }
    
    @Override
    final float getPrimary(GenerationContext<?> gen) {
        // Checked first, so MaxQuantity wins when both labels are true.
        Selector max = gen.grammar.getSelector("MaxQuantity");
        int val = 0;
        if(max != null && Boolean.TRUE.toString().equals(max.label(gen.target))) {
            val = this.minQuantity + this.count - 1;
        } else {
            Selector min = gen.grammar.getSelector("MinQuantity");
            if(min != null && Boolean.TRUE.toString().equals(min.label(gen.target))) {
                val = this.minQuantity;
            } else {
                val = gen.random.nextInt(this.count) + this.minQuantity;
            }
        }

        return val;
    }
    
    @Override
    final float getSecondary(GenerationContext<?> gen) {
        Selector max = gen.grammar.getSelector("MaxQuantity");
        return max != null && Boolean.TRUE.toString().equals(max.label(gen.target))?(float)(this.minQuantity + this.count - 1):(float)this.minQuantity;
    }

    @Override
    final float getTertiary(GenerationContext<?> gen) {
        Selector min = gen.grammar.getSelector("MinQuantity");
        return min != null && Boolean.TRUE.toString().equals(min.label(gen.target))?(float)this.minQuantity:(float)(this.minQuantity + this.count - 1);
    }
}
