package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

/**
 * Parses shorts, with commas allowed in them. Throws exception if the intermediary int representation is out of range.
 */
final class ShortConverter implements TypeParser {
	@Override
	public final Class<Short> getType() {
		return Short.class;
	}
	
	@Override
	public final Object parse(String column) {
		int i = StringParser.parseIntWithCommas(column);
		// The value is parsed as an int first, so 40,000 is rejected here, while an int overflow
		// fails inside the parser.
		if ((i > Short.MAX_VALUE) || (i < Short.MIN_VALUE)) {
			throw new NumberFormatException("Value is outside the valid range of short!");
		}
		return (short) i;
	}
}
