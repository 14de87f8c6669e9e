/*
 * Converts a cell to a List by delegating to StringParser.parseIntList; getType reports only the
 * raw List class, so element types aren't checked here.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class IntegerListConverter implements TypeParser {
	@Override
	public final Class<List> getType() {
		return List.class;
	}
	
	@Override
	public final Object parse(String column) {
		// Parsed with parseIntList, so the list holds Integers.
		return StringParser.parseIntList(column);
	}
}
