package com.prirevik.common.cache;

/**
 * A scaling factor evaluated against a generation context.
 */
abstract class Factor {

    /**
     * Constant 1.0 for all three values, so scaling by it changes nothing.
     */
    static final Factor IDENTITY = new ConstantFactor(1.0f);

    abstract float getPrimary(GenerationContext<?> ctx);
    abstract float getSecondary(GenerationContext<?> ctx);
    abstract float getTertiary(GenerationContext<?> ctx);

}
