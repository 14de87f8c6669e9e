package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

final class DateTimeConverter implements Converter {
	@Override
	public final Class<Long> type() {
		return Long.class;
	}
	
	@Override
	public final Object convert(String column) {
		// The cell is read by parseDuration, and its result is the Long value.
		return StringParser.parseDuration(column);
	}
}
