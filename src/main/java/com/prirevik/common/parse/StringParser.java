/*
 * An identity parser: it returns the input string unchanged, so null stays null.
 */
package com.prirevik.common.parse;

final class StringParser implements TypeParser<String> {

    @Override
    public final Class<String> getType() {
        return String.class;
    }

    @Override
    public final String parse(String value) {
        return value;
    }

}
