/*
 * BOOLEAN-typed name set that labels every object, null included, with the text false.
 */
package com.prirevik.common.cache;

import com.prirevik.common.droptable.SimpleDTVariable$Type;

public final class BooleanFalseStringer extends AbstractNameSet {
    public BooleanFalseStringer() {
        super(SimpleDTVariable$Type.BOOLEAN);
    }

    @Override
    public final String label(Object t) {
        return Boolean.FALSE.toString();
    }
}
