/*
 * Factor over a float range, stored as its low end and width. Each getter returns an end of the
 * range when the grammar's MaxQuantity or MinQuantity selector labels the target "true"; otherwise
 * getPrimary draws uniformly, getSecondary gives the low end and getTertiary the high end.
 */
package com.prirevik.common.cache;

final class RangeQuantity extends Factor {

    private float minValue;
    private float valueRange;

    RangeQuantity(float minValue, float maxValue) {
        // Equal bounds are accepted and give width 0, so every getter returns the same value.
        if (maxValue < minValue) {
            throw new RuleException("Quantity ranges need to be low to high. Not high to low.");
        }
        this.minValue = minValue;
        this.valueRange = maxValue - minValue;
    }

    @Override
    final float getPrimary(GenerationContext<?> context) {
        Selector maxVar = context.grammar.getSelector("MaxQuantity");
        if (maxVar != null && Boolean.TRUE.toString().equals(maxVar.label(context.target))) {
            return this.minValue + this.valueRange;
        }

        Selector minVar = context.grammar.getSelector("MinQuantity");
        if (minVar != null && Boolean.TRUE.toString().equals(minVar.label(context.target))) {
            return this.minValue;
        }

        // With bounds 2 and 5, nextFloat in [0, 1) gives a value from 2 up to but not including 5.
        return this.minValue + (context.random.nextFloat() * this.valueRange);
    }

    @Override
    final float getSecondary(GenerationContext<?> context) {
        Selector maxVar = context.grammar.getSelector("MaxQuantity");
        if (maxVar != null && Boolean.TRUE.toString().equals(maxVar.label(context.target))) {
            return this.minValue + this.valueRange;
        }

        return this.minValue;
    }

    @Override
    final float getTertiary(GenerationContext<?> context) {

        Selector minVar = context.grammar.getSelector("MinQuantity");
        if (minVar != null && Boolean.TRUE.toString().equals(minVar.label(context.target))) {
            return this.minValue;
        }

        return this.minValue + this.valueRange;
    }
}
