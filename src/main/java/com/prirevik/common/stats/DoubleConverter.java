/*
 * Converts a cell to a Double through StringParser.parseDoubleWithCommas and returns that result
 * unchanged.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class DoubleConverter implements TypeParser {
	@Override
	public final Class<Double> getType() {
		return Double.class;
	}
	
	@Override
	public final Object parse(String column) {
		return StringParser.parseDoubleWithCommas(column);
	}
}
