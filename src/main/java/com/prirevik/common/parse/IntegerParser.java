/*
 * Parses a string as an Integer with Integer.parseInt; text that is not numeric or is outside the
 * int range throws NumberFormatException.
 */
package com.prirevik.common.parse;

final class IntegerParser implements TypeParser<Integer> {

    @Override
    public final Class<Integer> getType() {
        return Integer.class;
    }

    @Override
    public final Integer parse(String value) {
        return Integer.parseInt(value);
    }

}
