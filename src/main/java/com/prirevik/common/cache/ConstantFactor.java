/*
 * Factor that returns the same fixed value for its primary, secondary and tertiary readings and
 * ignores the context; Factor.IDENTITY is an instance holding 1.0.
 */
package com.prirevik.common.cache;

final class ConstantFactor extends Factor {

    ConstantFactor(float val) {
        this.value = val;
    }

    private float value;

    @Override
    final float getPrimary(GenerationContext<?> ctx) {
        return value;
    }

    @Override
    final float getSecondary(GenerationContext<?> ctx) {
        return value;
    }

    @Override
    final float getTertiary(GenerationContext<?> ctx) {
        return value;
    }

}
