/*
 * Parses a string as a Double with Double.parseDouble; bad input throws NumberFormatException.
 */
package com.prirevik.common.parse;

final class DoubleParser implements TypeParser<Double> {

    @Override
    public final Class<Double> getType() {
        return Double.class;
    }

    @Override
    public final Double parse(String value) {
        return Double.parseDouble(value);
    }

}
