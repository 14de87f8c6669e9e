/*
 * Converts a cell to a List through StringParser.parseDurationList; getType reports only the raw
 * List class.
 */
package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class StringListConverter implements TypeParser {
	@Override
	public final Class<List> getType() {
		return List.class;
	}
	
	@Override
	public final Object parse(String column) {
		return StringParser.parseDurationList(column);
	}
}
