package com.prirevik.common.stats;

import com.prirevik.common.convert.Converter;
import com.prirevik.common.expression.CompiledExpression;

final class DefaultTypeConverter implements Converter {
	@Override
	public final Class<CompiledExpression> type() {
		return com.prirevik.common.expression.CompiledExpression.class;
	}
	
	@Override
	public final Object convert(String columnValue) {
		// Uses the one-argument CompiledExpression constructor.
		return new CompiledExpression(columnValue);
	}
}
