package org.pelritra.math;

/**
 <p>Node that holds a constant double value</p>
 */
public final class ConstantNode implements ExpressionNode {

    /** Constant names */
    public static final String[] constantNames = { "pi", "e" };

    /** Constant values mapping to {@link ConstantNode#constantNames} */
    private static double[] constantValues = { Math.PI, Math.E };


    /** Value */
    private double value;

    /** Name */
    private String name;

    /** Child nodes. This is always empty for this constant */
    private ExpressionNode[] operands = new ExpressionNode[0];

    /**
     <p>Creates a new constant node with specified values</p>
     @param value Value for this node
    */
    public ConstantNode(double value) {
        this.value = value;
        this.name = null;
    }

    /**
     <p>Creates a new constant node with specified values (copy from {@link ConstantNode#constantNames})</p>
     @param i Index this is referencing {@link ConstantNode#constantNames}
     */
    public ConstantNode(int i) {
        // The index must be valid for both constantNames and constantValues; an out-of-range index
        // throws ArrayIndexOutOfBoundsException.
        this.name = constantNames[i];
        this.value = constantValues[i];
    }

    /** {@inheritDoc} */
    @Override
    public final String symbol() {
        // Whole values print without a fraction, so 3.0 shows as "3" while 2.5 stays "2.5"; whole
        // values past the long range keep Double's form rather than printing as Long.MAX_VALUE.
        return (value == (long) value) ? Long.toString((long) value) : Double.toString(value);
    }

    /** {@inheritDoc} */
    @Override
    public final double evaluate(Expression parser) {
        return value;
    }

    /** {@inheritDoc} */
    @Override
    public final Object clone() {
        // The copy keeps only the value, so a copy of a named constant such as pi prints its
        // digits instead of its name.
        return new ConstantNode(value);
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        // Named constants print by name, so "pi" round-trips in toExpressionString.
        return (name == null) ? symbol() : name;
    }

    /** {@inheritDoc} */
    @Override
    public final int kind() {
        return 0;
    }
}
