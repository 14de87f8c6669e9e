/*
 * Holds a function's name, opcode, variant and arity, and renders a call pattern for display.
 */
package com.prirevik.common.expression;

final class FunctionSignature {
    String name;
    int opcode;
    int variant;
    int arity;

    @Override
    public final String toString() {
        // Uses one letter per argument, so arity 2 gives "name(a,b)"; arity 0 or negative gives
        // "name()".
        StringBuilder builder = new StringBuilder();
        builder.append(this.name);
        builder.append('(');
        for (int i = 0; i < this.arity; ++i) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append((char)('a' + i));
        }
        builder.append(')');
        return builder.toString();
    }
}
