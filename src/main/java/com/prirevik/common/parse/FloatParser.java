/*
 * Parses a string as a Float with Float.parseFloat; bad input throws NumberFormatException.
 */
package com.prirevik.common.parse;

final class FloatParser implements TypeParser<Float> {

    @Override
    public final Class<Float> getType() {
        return Float.class;
    }

    @Override
    public final Float parse(String value) {
        return Float.parseFloat(value);
    }

}
