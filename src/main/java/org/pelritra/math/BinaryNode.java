package org.pelritra.math;

/**
 <p>Node that holds any of the binary operators defined within {@link BinaryNode#operators}</p>
 */
public final class BinaryNode implements ExpressionNode {

    /** The operators supported by this node */
    public static final char[] operators = {
            '+', '-', '*', '/', '%', '^', '>', '<'
    };

    /** Operator */
    private char operator;

    /** Left child expression */
    private ExpressionNode left;

    /** Right child expression*/
    private ExpressionNode right;

    /** Child nodes */
    private ExpressionNode[] children;

    /**
     <p>Constructs a BinaryNode with operands + operator</p>
     @param left Left child
     @param right Right child
     @param operator Operator
     */
    public BinaryNode(ExpressionNode left, ExpressionNode right, char operator) {
        this.operator = operator;
        this.left = left;
        this.right = right;
        // Operands are fixed at construction; the children array holds the same two references as
        // left and right.
        children = new ExpressionNode[] { left, right };
    }


    /** {@inheritDoc} */
    @Override
    public final String symbol() {
        return Character.toString(operator);
    }

    /** {@inheritDoc} */
    @Override
    public final double evaluate(Expression parser) {
        // Each case evaluates the left operand before the right, which matters once nodes draw
        // from the shared random source.
        switch (operator) {
            case '+':
                return left.evaluate(parser) + right.evaluate(parser);
            case '-':
                return left.evaluate(parser) - right.evaluate(parser);
            case '*':
                return left.evaluate(parser) * right.evaluate(parser);
            case '/':
                return left.evaluate(parser) / right.evaluate(parser);
            case '%':
                // This is Java's remainder, so the sign follows the left operand: -7 % 3 gives -1.
                return left.evaluate(parser) % right.evaluate(parser);
            case '^':
                return Math.pow(left.evaluate(parser), right.evaluate(parser));
            case '>':
                // Relations yield 1.0 for true and 0.0 for false, and any comparison involving NaN
                // yields 0.0.
                return (left.evaluate(parser) > right.evaluate(parser)) ? 1.0d : 0.0d;
            case '<':
                return (left.evaluate(parser) < right.evaluate(parser)) ? 1.0d : 0.0d;
            default:
                return 0.0d;
        }
    }

    /** {@inheritDoc} */
    @Override
    public final Object clone() {
        // Both subtrees are cloned so the copy shares no nodes with this tree.
        ExpressionNode cloneLeft = (ExpressionNode) left.clone();
        ExpressionNode cloneRight = (ExpressionNode) right.clone();
        return new BinaryNode(cloneLeft, cloneRight, operator);
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        StringBuffer buffer = new StringBuffer();
        // Both checks around an operand must use the same side flag so every opening parenthesis
        // gets its closing one.
        if (needsParentheses(left, true)) {
            buffer.append('(');
        }
        buffer.append(left);
        if (needsParentheses(left, true)) {
            buffer.append(')');
        }
        buffer.append(Character.toString(operator));
        if (needsParentheses(right, false)) {
            buffer.append('(');
        }
        buffer.append(right);
        if (needsParentheses(right, false)) {
            buffer.append(')');
        }
        return buffer.toString();
    }

    /**
     <p>Checks if an operand of this node needs to be placed within parentheses and return true if so.
     Examples are: 5*3+4 (no need for parentheses), (3+4)*5 (need parentheses for the left operand of * node)</p>
     @param operandNode Operand to check for parentheses (or not)
     @param itemForParentheses 'true' for the left operand, 'false' for the right operand
     @return 'true' when there's a need for parentheses, 'false' in other case
     */
    private boolean needsParentheses(ExpressionNode operandNode, boolean itemForParentheses) {

        // Only the first character of the child's symbol is compared, so a symbol must be at least
        // one character long.
        char childOperatorChar = operandNode.symbol().charAt(0);

        /* Nodes of kind 0 (constants) and 1 never need parentheses */
        if ((operandNode.kind() == 0) || (operandNode.kind() == 1)) {
            return false;
        }

        /* Nodes of kind 3: only a negation needs parentheses */
        if (operandNode.kind() == 3) {
            // Only a child whose symbol starts with '-' is wrapped, so a negated operand keeps its
            // sign when printed.
            return (childOperatorChar == '-');
        }

        /* Node char operator */
        final char nodeOperatorChar = Character.toString(operator).charAt(0);

        /* Check the rest of cases */
        switch (nodeOperatorChar) {
            case '+':
                return (childOperatorChar == '>' || childOperatorChar == '<');
            case '-':
                // A right operand of '-' that adds or subtracts needs parentheses, since a-(b-c)
                // differs from a-b-c; on the left the grouping is already implied.
                if ((childOperatorChar == '+' || childOperatorChar == '-') && !itemForParentheses) { return true; }
                if (childOperatorChar == '>' || childOperatorChar == '<') { return true; }
                return false;
            case '/':
                // Everything under '/' is wrapped except a product on the left, because a*b/c
                // reparses the same way.
                return childOperatorChar != '*' || !itemForParentheses;
            case '^':
            case '%':
                // Every non-constant operand of '^' or '%' is wrapped, which can add redundant
                // parentheses but never changes meaning.
                return true;
            case '*':
                if (childOperatorChar == '+' || childOperatorChar == '-' || childOperatorChar == '%' || childOperatorChar == '>' || childOperatorChar == '<') {
                    return true;
                }
                else {
                    return false;
                }
            case '>':
            case '<':
                // The parser allows one relational operator unparenthesized, so only a relation
                // operand needs parentheses: (a<b)>0 must not print as a<b>0.
                return (childOperatorChar == '>' || childOperatorChar == '<');
            default:
                return true;
        }

    }


    /** {@inheritDoc} */
    @Override
    public final int kind() {
        return 2;
    }
}
