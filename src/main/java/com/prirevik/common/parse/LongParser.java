/*
 * Parses a plain decimal string as a Long with Long.parseLong and has no duration handling.
 */
package com.prirevik.common.parse;

final class LongParser implements TypeParser<Long> {

    @Override
    public final Class<Long> getType() {
        return Long.class;
    }

    @Override
    public final Long parse(String value) {
        return Long.parseLong(value);
    }

}
