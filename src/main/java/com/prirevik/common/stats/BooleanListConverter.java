/*
 * Turns a cell into a list of Booleans, one per entry of the split string.
 */
package com.prirevik.common.stats;

import java.util.ArrayList;
import java.util.List;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class BooleanListConverter implements TypeParser {
	@Override
	public final Class<List> getType() {
		return List.class;
	}
	
	@Override
	public final Object parse(String column) {
		// Split as parseStringList splits; each entry is read as BooleanConverter reads one value.
		List<String> words = StringParser.parseStringList(column);
		// A null split result passes through as null rather than becoming an empty list.
		if (words == null) {
			return null;
		}
		// Sized to the entry count; an entry that isn't "true" becomes false instead of failing.
		List<Boolean> flags = new ArrayList<Boolean>(words.size());
		for (String word : words) {
			flags.add(Boolean.parseBoolean(word));
		}
		return flags;
	}
}
