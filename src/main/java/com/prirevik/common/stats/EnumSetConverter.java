package com.prirevik.common.stats;

import java.util.EnumSet;
import java.util.Set;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.util.StringParser;

/**
 * Converts a cell into a set of constants of the given enum; an empty {@link EnumSet} is the fallback.
 */
public final class EnumSetConverter<E extends Enum<E>> implements TypeParser {
	
	/**
	 * Enum whose constants are parsed and whose empty set is the fallback.
	 */
	private Class<E> klass;
	
	public EnumSetConverter(Class<E> klass) {
		this.klass = klass;
	}
	
	/**
	 * Reports the general Set type, not EnumSet, as the converted type.
	 */
	@Override
	public final Class<Set> getType() {
		return Set.class;
	}
	
	@Override
	public final Object parse(String column) {
		// The empty set is built fresh on every call, so callers never share one fallback.
		return StringParser.parseEnumSetWith(klass, column, EnumSet.noneOf(klass));
	}
	
}
