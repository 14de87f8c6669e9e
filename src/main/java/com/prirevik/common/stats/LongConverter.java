package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

final class LongConverter implements Converter {
	@Override
	public final Class<Long> type() {
		return Long.class;
	}
	
	@Override
	public final Object convert(String column) {
		// Commas are allowed; the result is boxed as a Long.
		return StringParser.parseLongWithCommas(column);
	}
}
