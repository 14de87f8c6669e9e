package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

final class DoubleConverter implements Converter {
	@Override
	public final Class<Double> type() {
		return Double.class;
	}
	
	@Override
	public final Object convert(String column) {
		// Commas are allowed; the result is boxed as a Double.
		return StringParser.parseDoubleWithCommas(column);
	}
}
