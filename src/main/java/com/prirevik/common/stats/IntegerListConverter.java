package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

final class IntegerListConverter implements Converter {
	@Override
	public final Class<List> type() {
		return List.class;
	}
	
	@Override
	public final Object convert(String column) {
		// Parsed with parseStringList, so the list holds what that method returns.
		return StringParser.parseStringList(column);
	}
}
