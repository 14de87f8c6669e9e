/*
 * Converts a cell to an Integer: parseIntWithCommas yields an int, boxed with Integer.valueOf,
 * which reuses cached instances for small values.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class IntegerConverter implements TypeParser {
	@Override
	public final Class<Integer> getType() {
		return Integer.class;
	}
	
	@Override
	public final Object parse(String column) {
		return Integer.valueOf(StringParser.parseIntWithCommas(column));
	}
}
