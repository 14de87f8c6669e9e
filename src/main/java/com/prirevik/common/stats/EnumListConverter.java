package com.prirevik.common.stats;

import java.util.Collections;
import java.util.List;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

/**
 * Converts a cell into a list of constants of the given enum; an empty list is returned when nothing could be parsed.
 */
public final class EnumListConverter<E extends Enum<E>> implements TypeParser {
	private Class<E> klass;
	
	public EnumListConverter(Class<E> klass) {
		this.klass = klass;
	}
	
	@Override
	public final Class<List> getType() {
		return List.class;
	}
	
	@Override
	public final Object parse(String column) {
		List<E> val = StringParser.parseEnumList(klass, column);
		// A null result from the parser becomes a shared immutable empty list.
		return val == null ? Collections.<E> emptyList() : val;
	}
	
}
