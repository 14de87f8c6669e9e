package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;

final class BooleanConverter implements Converter {
	@Override
	public final Class<Boolean> type() {
		return Boolean.class;
	}
	
	@Override
	public final Object convert(String column) {
		// Any text other than "true", ignoring case, gives false; no exception is thrown.
		return Boolean.parseBoolean(column);
	}
}
