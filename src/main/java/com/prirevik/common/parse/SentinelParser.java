/*
 * Ignores its input and always returns Sentinel.INSTANCE, so any string, null included, parses.
 */
package com.prirevik.common.parse;

final class SentinelParser implements TypeParser<Sentinel> {

    @Override
    public final Class<Sentinel> getType() {
        return Sentinel.class;
    }

    @Override
    public final Sentinel parse(String value) {
        return Sentinel.INSTANCE;
    }

}
