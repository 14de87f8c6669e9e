/*
 * Converts a cell to a Float through StringParser.parseFloatWithCommas and returns that result
 * unchanged.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class FloatConverter implements TypeParser {
	@Override
	public final Class<Float> getType() {
		return Float.class;
	}
	
	@Override
	public final Object parse(String column) {
		return StringParser.parseFloatWithCommas(column);
	}
}
