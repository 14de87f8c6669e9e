/*
 * Represents one node of a binary expression tree: an opcode with an optional operand, constant
 * and text, plus left and right children. compareTo orders nodes by comparing these fields pair by
 * pair, walking both trees at once; the cached depth feeds the first test. appendTo writes a
 * bracketed debug string for the node and its subtrees, taking labels from fixed opcode ranges or
 * from FunctionTable.getByOpcode.
 */
package com.prirevik.common.expression;

import org.apache.commons.lang.StringEscapeUtils;

final class ExprNode implements Comparable {
    double constant;
    String text;
    int opcode;
    int operand;
    ExprNode left;
    ExprNode right;
    /**
     * Cached tree height, where zero means not yet computed; once set it is never recomputed, so
     * children changed after a comparison leave it stale.
     */
    private int depth;

    /**
     * Both fields start at -1, which appendTo treats as no operand and leaves out.
     */
    private ExprNode() {
        opcode = (byte)-1;
        operand = (byte)-1;
    }

    ExprNode(byte unused) {
        this();
    }

    @Override
    public final int compareTo(Object other) {
        return compareWith((ExprNode)other);
    }

    /**
     * Compares iteratively, not recursively. When a node pair is equal, it moves into the left
     * children if their references differ, otherwise into the right children. If the other tree
     * runs out first, the loop ends and the method returns 1.
     */
    private int compareWith(ExprNode exprNode1) {
        ExprNode exprNode0 = this;
        while (exprNode1 != null) {
            // Shorter ASTs first
            if (exprNode0.computeDepth() != exprNode1.computeDepth()) {
                // Both depths were cached by the computeDepth calls above. For example, a leaf
                // (depth 1) against a node with one child (depth 2) returns -1.
                return exprNode0.depth - exprNode1.depth;
            }
            // Lower opcodes first
            if (exprNode0.opcode != exprNode1.opcode) {
                return exprNode0.opcode - exprNode1.opcode;
            }
            // Lower operands first
            if (exprNode0.operand != exprNode1.operand) {
                return exprNode0.operand - exprNode1.operand;
            }
            // Smaller constants
            if (exprNode0.constant != exprNode1.constant) {
                if (exprNode0.constant < exprNode1.constant) {
                    return -1;
                }
                return 1;
            }
            // Missing text sorts last.
            if (exprNode0.text != exprNode1.text) {
                if (exprNode0.text == null) {
                    return 1;
                }
                if (exprNode1.text == null) {
                    return -1;
                }
                int textOrder = exprNode0.text.compareTo(exprNode1.text);
                if (textOrder != 0) {
                    return textOrder;
                }
            }
            // Descend into left subtree first.
            if (exprNode0.left != exprNode1.left) {
                // Only a null left on this side is checked. If other.left is null, the next pass
                // ends the loop and returns 1.
                if (exprNode0.left == null) {
                    return -1;
                }
                exprNode0 = exprNode0.left;
                exprNode1 = exprNode1.left;
            } else {
                // Descend into right subtree.
                exprNode0 = exprNode0.right;
                exprNode1 = exprNode1.right;
                // Identical right children, including both null, mean no difference was found on
                // this path.
                if (exprNode0 == exprNode1) {
                    return 0;
                }
                if (exprNode0 == null) {
                    return -1;
                }
            }
        }
        return 1;
    }

    /**
     * A leaf has depth 1; any other node has one plus its deeper child's depth. For a left leaf
     * and a right node with one leaf child, that is max(1, 2) + 1 = 3.
     */
    private int computeDepth() {
        if (depth == 0) {
            if (left == null) {
                if (right == null) {
                    depth = 1;
                } else {
                    depth = right.computeDepth() + 1;
                }
            } else if (right == null) {
                depth = left.computeDepth() + 1;
            } else {
                depth = Math.max(left.computeDepth(), right.computeDepth()) + 1;
            }
        }
        return depth;
    }

    /**
     * Only the low 8 bits of opcode and operand are written, as two HEX_DIGITS entries picked by
     * the high and low nibble. For example, opcode 27 uses indexes 1 and 11.
     */
    public final void appendTo(StringBuilder builder) {
        builder.append('[');
        int opcode = this.opcode;
        builder.append(ExpressionParser.HEX_DIGITS[opcode >> 4 & 0xf]);
        builder.append(ExpressionParser.HEX_DIGITS[opcode & 0xf]);
        switch (opcode) {
        case 23:
        case 24:
        case 25: {
            builder.append(" literal");
            break;
        }
        case 22: {
            builder.append(" special literal");
            break;
        }
        case 26: {
            builder.append(" next literal");
            break;
        }
        case 27: {
            builder.append(" variable");
            break;
        }
        case 29: {
            builder.append(" indexed variable");
            break;
        }
        case 28: {
            builder.append(" indexed literal");
            break;
        }
        default: {
            // Opcodes 1 to 21 count as plain literals. Any other opcode uses the preferred name
            // from FunctionTable; with no match, no label is written.
            if (opcode <= 21 && opcode > 0) {
                builder.append(" literal");
                break;
            }
            FunctionSignature sig = FunctionTable.getByOpcode(opcode);
            if (sig != null) {
                builder.append(' ');
                builder.append(sig.name);
            }
        }
        }

        int operand = this.operand;
        if (operand != -1) {
            builder.append(' ');
            builder.append(ExpressionParser.HEX_DIGITS[operand >> 4 & 0xf]);
            builder.append(ExpressionParser.HEX_DIGITS[operand & 0xf]);
        }
        // A zero constant is left out, so a zero constant and an unset one print the same.
        if (constant != 0.0d) {
            builder.append(' ');
            builder.append(constant);
        }
        if (text != null) {
            builder.append(" \"");
            builder.append(StringEscapeUtils.escapeJava(text));
            builder.append("\"");
        }
        // When only one child exists, its side of " | " stays empty, so the left and right
        // positions stay distinguishable.
        if (left != null || right != null) {
            builder.append(' ');
            if (left != null) {
                left.appendTo(builder);
            }
            builder.append(" | ");
            if (right != null) {
                right.appendTo(builder);
            }
        }
        builder.append(']');
    }
}
