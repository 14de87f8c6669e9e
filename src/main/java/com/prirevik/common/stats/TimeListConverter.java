package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

final class TimeListConverter implements TypeParser {
	@Override
	public final Class<List> getType() {
		return List.class;
	}
	
	@Override
	public final Object parse(String column) {
		// Each entry is a duration, read as TIME reads a single cell.
		return StringParser.parseDurationList(column);
	}
}
