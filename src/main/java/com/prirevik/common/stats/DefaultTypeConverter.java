/*
 * Wraps each cell in a CompiledExpression built from the raw text alone, with no second
 * constructor argument, and declares CompiledExpression as the type.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.expression.CompiledExpression;

final class DefaultTypeConverter implements TypeParser {
	@Override
	public final Class<CompiledExpression> getType() {
		return com.prirevik.common.expression.CompiledExpression.class;
	}
	
	@Override
	public final Object parse(String columnValue) {
		return new CompiledExpression(columnValue);
	}
}
