/*
 * Builds a CompiledExpression from the cell text, with the second constructor argument fixed at 4,
 * and declares CompiledExpression as the type.
 */
package com.prirevik.common.stats;

import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.expression.CompiledExpression;

final class Type4Converter implements TypeParser {
	@Override
	public final Class<CompiledExpression> getType() {
		return com.prirevik.common.expression.CompiledExpression.class;
	}
	
	@Override
	public final Object parse(String columnValue) {
		return new CompiledExpression(columnValue, 4);
	}
	
}
