package com.prirevik.common.expression;

import java.util.Random;

/**
 * A context that may be used by an expression during evaluation.
 */
public interface ExpressionContext {

    /**
     * Returns the numeric value for the named variable available in this context.
     * 
     * @param variableName The name of the variable to retrieve
     * @return The appropriate value for the variable
     */
    double lookupVariable(String variableName);

    /**
     * Returns this context's source of randomness. During {@link CompiledExpression#evaluate evaluation}, this method
     * may be called more than one per expression usage. If an implementation returns <code>null</code>, it may cause a
     * {@link NullPointerException}.
     * 
     * @return A Random instance.
     */
    Random getRandom();
}
