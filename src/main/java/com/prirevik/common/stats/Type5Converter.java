package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.expression.CompiledExpression;

final class Type5Converter implements Converter {
	@Override
	public final Class<CompiledExpression> type() {
		return com.prirevik.common.expression.CompiledExpression.class;
	}
	
	@Override
	public final Object convert(String columnValue) {
		// Same as the other expression converters, but passes 5 as the second constructor
		// argument.
		return new CompiledExpression(columnValue, 5);
	}
	
}
