/*
 * Converts a cell to a List by delegating to StringParser.parseLongList, with no further checks or
 * copying.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class LongListConverter implements TypeParser {
	@Override
	public final Class<List> getType() {
		return List.class;
	}
	
	@Override
	public final Object parse(String column) {
		return StringParser.parseLongList(column);
	}
}
