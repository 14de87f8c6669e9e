package com.prirevik.common.stats;

import java.util.List;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.util.StringParser;

final class DoubleListConverter implements Converter {
	@Override
	public final Class<List> type() {
		return List.class;
	}
	
	@Override
	public final Object convert(String column) {
		// Each entry in the list is parsed by parseDoubleList.
		return StringParser.parseDoubleList(column);
	}
}
