package com.prirevik.common.cache;

import com.prirevik.common.expression.CompiledExpression;
import com.prirevik.common.expression.SimpleExpressionContext;

/**
 * Scales the weight of the row that uses it by the output of the formula.
 * 
 * Each token of the formula is treated as the name of a selector.
 * 
 * Expression Context:
 * Random
 * Each token has the value of its selector's label, read as a double.
 */
public final class FormulaAmount extends Factor {
    /**
     * Compiled once at construction; each evaluation only fills in the token values.
     */
    private final CompiledExpression formula;

    public FormulaAmount(String formula) {
        this.formula = new CompiledExpression(formula, 4);
    }
    
    @Override
    final float getPrimary(GenerationContext<?> context) {
        SimpleExpressionContext exp = SimpleExpressionContext.obtain(true);
        try {
        Grammar g = context.grammar;
        for(String string : formula.getStrings()) {
            // Every token must name an existing selector whose label parses as a double, otherwise
            // this throws.
            exp.put(string, Double.parseDouble(g.getSelector(string).label(context.target)));
        }
        exp.setRandom(context.random);
        
        return (float)formula.evaluate(exp);
        } finally {
            // Reset on every path so the pooled context carries no values into its next use.
            exp.reset(true);
        }
    }
    
    /**
     * All three weights use the same formula output.
     */
    @Override
    final float getSecondary(GenerationContext<?> context) {
        return getPrimary(context);
    }
    
    @Override
    final float getTertiary(GenerationContext<?> context) {
        return getPrimary(context);
    }
}
