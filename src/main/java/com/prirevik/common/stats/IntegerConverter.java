package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

/**
 * Commas are allowed, so "1,000" gives 1000.
 */
final class IntegerConverter implements Converter {
	@Override
	public final Class<Integer> type() {
		return Integer.class;
	}
	
	@Override
	public final Object convert(String column) {
		return Integer.valueOf(StringParser.parseIntWithCommas(column));
	}
}
