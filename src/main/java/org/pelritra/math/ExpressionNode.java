package org.pelritra.math;

/** 
 <p>Interface for the method that should be implemented by any node in the output of the parser. 
 Implementations are available in this package as {@link BinaryNode}, {@link ConstantNode}, {@link FunctionNode} and {@link Variable}.</p>
 <p>Note that ExpressionNode cannot be constructed directly; the parser is used.</p>
 */
public interface ExpressionNode extends Cloneable {

    /**
     <p>Gets the result of the evaluation of this expression knowing the value of variables used</p>
     @param parser Calling parser (may be used to fetch variable values)
     @return Result of this expression, may be NaN, Infinite... The range is only limited by double floating point values.
     */
    double evaluate(Expression parser);

    /**
     <p>Gets the symbol of this node, such as the operator character or the value of a constant</p>
     @return Symbol of the node
     */
    String symbol();

    /**
     <p>Gets the kind of the node. This integer value is only internal: 0 for constants, 2 for binary nodes;
     kinds 1 and 3 are handled specially when placing parentheses.</p>
     @return The kind of node
     */
    int kind();

    /**
     <p>Duplicates recursively the entire node tree rooted on this node</p>
     @return Cloned ExpressionNode
     */
    Object clone();

    /**
     <p>Prints a human readable form of interpretation of the expression tree</p>
     @return Infix form of the expression
     */
    String toString();
}
