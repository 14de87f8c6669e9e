/*
 * Converts a cell to a Long through StringParser.parseLongWithCommas, returning that result
 * unchanged.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class LongConverter implements TypeParser {
	@Override
	public final Class<Long> getType() {
		return Long.class;
	}
	
	@Override
	public final Object parse(String column) {
		return StringParser.parseLongWithCommas(column);
	}
}
