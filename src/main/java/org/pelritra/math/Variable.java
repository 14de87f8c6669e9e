/*
 * A leaf expression node that names a variable: evaluating it reads the value from the given
 * Expression, and an unset name either throws ExpressionException in strict mode or yields 0.
 */
package org.pelritra.math;

public final class Variable implements ExpressionNode {
    private String name;
    private ExpressionNode[] children;
    private boolean strict;

    public Variable(final String name, final boolean strict) {
        this.children = new ExpressionNode[0];
        this.name = name;
        this.strict = strict;
    }

    @Override
    public String symbol() {
        return name;
    }

    @Override
    public double evaluate(final Expression e) {
        double sin;
        sin = e.getVariable(name);
        // The value fetched above is kept only when the name is set; otherwise strict decides
        // between throwing and returning zero.
        if (!e.isVariableSet(name)) {
            if (strict) {
                throw new ExpressionException("Variable '" + name + "' was not initialized.");
            } else {
                sin = 0;
            }
        }
        return sin;
    }

    @Override
    public Object clone() {
        return new Variable(name, strict);
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public int kind() {
        return 1;
    }
}
