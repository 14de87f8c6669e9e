package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

/**
 * Parses bytes, with commas allowed in them. Throws exception if the intermediary int representation is out of range.
 */
final class ByteConverter implements TypeParser {
	@Override
	public final Class<Byte> getType() {
		return Byte.class;
	}
	
	@Override
	public final Object parse(String column) {
		int i = StringParser.parseIntWithCommas(column);
		// The value is parsed as an int first, so 200 is rejected, since a byte holds only -128
		// through 127.
		if ((i > Byte.MAX_VALUE) || (i < Byte.MIN_VALUE)) {
			throw new NumberFormatException("Value is outside the valid range of byte!");
		}
		return (byte) i;
	}
}
