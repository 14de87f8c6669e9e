package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

final class FloatConverter implements Converter {
	@Override
	public final Class<Float> type() {
		return Float.class;
	}
	
	@Override
	public final Object convert(String column) {
		// Commas are allowed; the result is boxed as a Float.
		return StringParser.parseFloatWithCommas(column);
	}
}
