package com.prirevik.common.parse;

import com.prirevik.common.util.StringParser;

final class BoxedLongParser implements TypeParser<Long> {

    @Override
    public final Long parse(String value) {
        return parseOrFallback(value);
    }

    /**
     * The duration format is tried first, so text valid in both formats reads as a duration. Any
     * IllegalArgumentException, NumberFormatException included, triggers the plain-number
     * fallback.
     */
    private static Long parseOrFallback(String value) {
        // Fall back to a plain number if the value is not in the duration format
        try {
            return StringParser.parseDuration(value);
        } catch (IllegalArgumentException e) {
            return Long.parseLong(value);
        }
    }

    @Override
    public final Class<Long> getType() {
        return Long.class;
    }

}
