/*
 * Reads a cell as a Boolean: only "true", in any letter case, yields true, anything else false.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;

final class BooleanConverter implements TypeParser {
	@Override
	public final Class<Boolean> getType() {
		return Boolean.class;
	}
	
	@Override
	public final Object parse(String column) {
		return Boolean.parseBoolean(column);
	}
}
