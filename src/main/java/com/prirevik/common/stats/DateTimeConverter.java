/*
 * Reads a cell with StringParser.parseDuration and declares Long as the resulting type.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class DateTimeConverter implements TypeParser {
	@Override
	public final Class<Long> getType() {
		return Long.class;
	}
	
	@Override
	public final Object parse(String column) {
		return StringParser.parseDuration(column);
	}
}
