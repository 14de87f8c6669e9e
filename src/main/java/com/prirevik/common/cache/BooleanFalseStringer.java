package com.prirevik.common.cache;

/**
 * Formats every value as "false".
 */
public final class BooleanFalseStringer extends AbstractNameSet {
    public BooleanFalseStringer() {
        super(Filter.BOOLEAN);
    }

    @Override
    public final String label(Object t) {
        return Boolean.FALSE.toString();
    }
}
