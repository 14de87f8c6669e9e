/*
 * Holds an expression as a byte-code array plus side tables of double literals and variable-name
 * strings, and evaluates it recursively to a double against a caller-supplied context that both
 * resolves variables and supplies randomness. The compiled arrays are filled through initialize,
 * either up front or lazily when ensureLoaded finds the code still null and hands this instance to
 * the parser singleton. Evaluation walks the code in prefix order: each opcode is followed by its
 * operand nodes, and three cursors kept in the context track the code offset and the next
 * sequential literal and string. skipNode advances those same cursors over a subtree without
 * computing it, which is how conditionals, short-circuit operators and case selection discard
 * unused branches. Any exception during evaluation is rethrown as an ExpressionException carrying
 * a dump of the code, tables, flags and cursors.
 */
package com.prirevik.common.expression;

import java.util.Arrays;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Represents a parsed expression, compiled.
 * 
 * This class represents a parsed expression, in compiled form, that may be evaluated against an {@link ExpressionContext} to compute a result.
 * 
 */
public final class CompiledExpression {

    /**
     * Uppercase hex digits indexed by nibble value, used only by describeError to dump the code
     * bytes.
     */
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // Compiled form of the expression
    private double[] literals; // Array of non-builtin constants in the expression
    /**
     * Read either sequentially by opcode 27, through the cursor held in context.flags, or by an
     * explicit index byte with opcode 29; each entry is passed to lookupVariable.
     */
    private String[] strings; // Array of strings used by this expression (variable names)
    /**
     * Stays null until initialize runs; ensureLoaded treats null as the signal to parse, so a null
     * array here would trigger the parser again on the next access.
     */
    private byte[] code; // The actual expression in compiled form
    /**
     * Compared in equals and mixed into hashCode, so two expressions whose code and tables match
     * but whose result flags differ are not equal; it also appears in error descriptions.
     */
    private int resultFlags; // Flags that describe the result of the parse

    // Original expression
    private final String source; // An original copy of the source of this expression
    /**
     * Unlike resultFlags, not compared in equals or hashed, so identical compiled forms produced
     * under different parser flags are equal.
     */
    private final int flags; // The flags that were passed to the parser

    /**
     * Creates a new, empty expression instance. It is not usable until {@link #initialize(double[], String[], byte[], int)} is called.
     * 
     * @param source The string source
     */
    public CompiledExpression(String source) {
        // Parser flags default to zero; the compiled arrays stay null until initialize or lazy
        // loading fills them.
        this.source = source;
        this.flags = 0;
    }

    /**
     * Creates a new, empty expression instance with a given set of parsing flags. It is not usable until
     * {@link #initialize(double[], String[], byte[], int)} is called.
     * 
     * @param source The string source
     * @param flags the parsing flags used to create this expression
     */
    public CompiledExpression(String source, int flags) {
        this.source = source;
        this.flags = flags;
    }

    /**
     * Initializes the compiled form with the given data.
     * 
     * @param literals An array of literals used by this expression
     * @param strings An array of strings used by this expression
     * @param code The compiled form of the expression
     * @param resultFlags The result flags
     */
    final void initialize(double[] literals, String[] strings, byte[] code, int resultFlags) {
        // The four arrays are stored by reference with no copy, so the caller must not modify them
        // afterwards: equals, hashCode and evaluation all read them directly.
        this.literals = literals;
        this.strings = strings;
        this.code = code;
        this.resultFlags = resultFlags;
    }

    /**
     * Ensures this object is loaded, in case lazy-loading is used, but does nothing otherwise.
     */
    private void ensureLoaded() {
        // A null code array means the compiled form has not been supplied yet; the fields are read
        // right after this call returns, so they are only usable once that parse has populated
        // them.
        if (code == null) {
            ExpressionParser.getInstance().parse(this);
        }
    }

    /**
     * Returns the original source for this expression
     */
    public final String getSource() {
        return source;
    }

    /**
     * Returns the parsing flags used to create this expression
     */
    public final int getFlags() {
        return flags;
    }

    /**
     * Returns an array of all strings referenced by this expression. The caller must not modify this array.
     */
    public final String[] getStrings() {
        // Loads first so lazily parsed expressions report their strings; the internal array itself
        // is returned, hence the rule against modifying it.
        ensureLoaded();
        return strings;
    }

    /**
     * Returns a hash code for this expression
     */
    @Override
    public final int hashCode() {
        ensureLoaded();
        // Combines the same four components that equals compares, in a fixed 31-multiplier chain,
        // so equal expressions hash equally; source and parser flags are excluded from both.
        int hash = resultFlags + 1;
        hash = hash * 31 + Arrays.hashCode(code);
        hash = hash * 31 + Arrays.hashCode(literals);
        hash = hash * 31 + Arrays.hashCode(strings);
        return hash;
    }

    /**
     * Compares this expression to the given one to determine if they are the same expression. They must have the same compiled code,
     * literals, strings and result flags.
     */
    @Override
    public final boolean equals(Object obj) {
        // Quick identity check
        if (this == obj) {
            return true;
        }
        // Make sure they're even the same class of expression
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }

        // Casting makes things easier...
        CompiledExpression other = (CompiledExpression) obj;
        // Both sides may be lazily parsed, so each is loaded before its arrays are compared;
        // comparing the still-null arrays of two unloaded instances would report different
        // expressions as equal.
        ensureLoaded();
        other.ensureLoaded();

        // It's easy to compare the code...
        if (!Arrays.equals(code, other.code)) {
            return false;
        }

        // Literals might be compared even if the source expressions are different... that's fine
        if (!Arrays.equals(literals, other.literals)) {
            return false;
        }

        // String comparison is similar to the determination of source expressions
        if (!Arrays.equals(strings, other.strings)) {
            return false;
        }

        // In this case we use want to ensure the result behavior is the same
        return resultFlags == other.resultFlags;
    }

    /** Generates an appropriate error message for the current state */
    private String describeError(ThreadState context) {

        // Builds a one-line diagnostic: the source, each code byte as two hex digits, the literal
        // and escaped string tables, both flag values and the three cursor values at the moment of
        // failure.
        StringBuilder builder = new StringBuilder();

        // Source and code
        builder.append("An exception occurred during evaluation of '").append(source);
        builder.append("");
        for (int i = 0, n = code.length; i < n; i++) {
            byte curByte = code[i];
            // The shift sign-extends negative bytes, so the mask keeps only the high nibble; byte
            // -1 (0xFF) yields indices 15 and 15, printing "FF", and 0x2A prints "2A".
            builder.append(HEX_DIGITS[(curByte >> 4) & 0x0F]);
            builder.append(HEX_DIGITS[curByte & 0x0F]);
        }

        // Literals and strings
        builder.append(", literals=[");
        for (int i = 0; i < literals.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append(literals[i]);
        }
        builder.append("], strings=[");
        for (int i = 0; i < strings.length; i++) {
            if (i > 0) {
                builder.append(',');
            }
            builder.append('"');
            // Java escaping keeps quotes, backslashes and control characters in variable names
            // from breaking the quoted list.
            builder.append(StringEscapeUtils.escapeJava(strings[i]));
            builder.append('"');
        }
        builder.append("]");

        // Flags
        builder.append(", parserFlags=").append(flags).append(", parseResultFlags=").append(resultFlags);

        // Counts and offsets
        builder.append("").append(context.count);
        // context.depth is the literal cursor advanced by opcode 26 and context.flags the string
        // cursor advanced by opcode 27, matching these labels.
        builder.append("; nextLiteralIndex=").append(context.depth);
        builder.append("; nextStringIndex=").append(context.flags);

        return builder.toString();
    }

    /**
     * Evaluates this expression against a given context
     * 
     * @param context the execution context
     * @return A result
     */
    public final <C extends ThreadState & ExpressionContext> double evaluate(C context) {
        // Loading happens outside the try block, so an exception from lazy parsing is not wrapped
        // by the catch below.
        ensureLoaded();
        // Expressions parsed with flag 4 need a source of randomness
        assert (flags & 4) == 0 || context.getRandom() != null;
        // All three cursors live in the caller's context and must start at zero: count is the code
        // offset, depth the next sequential literal and flags the next sequential string.
        // Evaluation writes only to the context, so values left by a previous run must be cleared
        // here.
        context.count = 0;
        context.depth = 0;
        context.flags = 0;
        try {
            return evalNode(context, context);
        }
        // Any exception is converted to an expression runtime exception
        catch (Exception ex) {
            // Catches everything, including ExpressionException from unknown opcodes, array index
            // errors from malformed code and IllegalArgumentException from Random.nextInt, and
            // wraps it with the diagnostic dump.
            throw new ExpressionException(describeError(context), ex);
        }
    }

    /** Evaluates the next node of the compiled code and returns its value. */
    private double evalNode(ThreadState context, ExpressionContext expressionContext) {
        // Loops so that a node whose result is simply its last operand can continue here and
        // evaluate that operand in place instead of recursing; conditionals and the two
        // short-circuit operators rely on this.
        while (true) {
            // Every read post-increments count, so after any node returns, count points at the
            // first byte of the following node; skipNode keeps the same invariant.
            byte opCode = code[context.count++];
            // Opcodes 1 through 21 are complete leaf nodes with no following bytes; their value is
            // the opcode minus 11, so opcode 12 evaluates to 1.0 and opcode 1 to -10.0.
            if (opCode <= 21 && opCode > 0) {
                return toFunctionIndex(opCode);
            }
            switch (opCode) {
                case 22:
                    // Special built-in constant, selected by the following byte
                    switch (code[context.count++]) {
                        case 1:
                            return Math.E;
                        case 2:
                            return 1.618033988749895;
                        case 3:
                            return Math.PI;
                        case 4:
                            return 6.283185307179586;
                        case 5:
                            return Double.POSITIVE_INFINITY;
                        case 6:
                            return Double.NaN;
                    }
                    // Any selector byte outside 1 to 6 ends here; count has already passed it, so
                    // count - 1 is its offset.
                    throw new ExpressionException("Unrecognized special literal number " + code[context.count - 1] + " at offset " + (context.count - 1));
                case 23:
                    // The following byte as a signed value, -128 to 127; 0xFF gives -1.
                    return code[context.count++];
                case 24:
                    // The same byte read unsigned, 0 to 255; 0xFF gives 255.
                    return code[context.count++] & 0xFF;
                case 25:
                    // Unsigned byte negated, -255 to 0; 0xFF gives -255.
                    return -(code[context.count++] & 0xFF);
                case 26:
                    // Sequential literal: reads at the literal cursor and advances it, so the
                    // literal table must list these entries in the order their nodes appear in the
                    // code.
                    return literals[context.depth++];
                case 27:
                    // Sequential variable, like opcode 26 but using the string cursor held in
                    // context.flags.
                    int index = context.flags++;
                    return expressionContext.lookupVariable(strings[index]);
                case 28:
                    // Indexed forms read a signed index byte, so only entries 0 to 127 are
                    // reachable this way, and they leave the sequential cursors untouched.
                    int literalIndex = code[context.count++];
                    return literals[literalIndex];
                case 29:
                    int stringIndex = code[context.count++];
                    return expressionContext.lookupVariable(strings[stringIndex]);

                case 30:
                    // Conditional: a non-zero condition selects the first branch, otherwise the second one is evaluated
                    if (evalNode(context, expressionContext) == 0.0) {
                        // Skipping the then-branch keeps all three cursors aligned, so sequential
                        // literals and variables in the else-branch are read at the right
                        // positions.
                        skipNode(context);
                        continue;
                    }
                    final double branchResult = evalNode(context, expressionContext);
                    // The else-branch must still be stepped over so count ends past this whole
                    // node; a NaN condition is not equal to 0.0 and takes this path.
                    skipNode(context);
                    return branchResult;

                case 31:
                    // Java evaluates the left call first, so the first encoded operand is the left
                    // side; comparisons yield 1.0 or 0.0, and any comparison involving NaN except
                    // != yields 0.0.
                    return (evalNode(context, expressionContext) == evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 32:
                    return (evalNode(context, expressionContext) != evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 33:
                    return (evalNode(context, expressionContext) < evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 34:
                    return (evalNode(context, expressionContext) > evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 35:
                    return (evalNode(context, expressionContext) <= evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 36:
                    return (evalNode(context, expressionContext) >= evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 37:
                    // Logical negation: only 0.0 or -0.0 gives 1.0; 5 and NaN both give 0.0.
                    return (evalNode(context, expressionContext) == 0.0) ? 1.0 : 0.0;

                case 38:
                    // If the first operand is true, the result is the second operand
                    if (evalNode(context, expressionContext) != 0.0) {
                        // The loop evaluates the second operand next and returns its raw value,
                        // not a normalized 1.0; 2 and 5 yields 5.
                        continue;
                    }
                    // Otherwise we skip over the second operand
                    skipNode(context);
                    return 0.0;

                case 39:
                    // If the first operand is false, the result is the second operand
                    double part1 = evalNode(context, expressionContext);
                    // A zero first operand leaves the if empty and breaks out of the switch only,
                    // so the while loop then evaluates the second operand as the result, just like
                    // continue; 0 or 7 yields 7.
                    if (part1 == 0.0) {}

                    else {
                        // Otherwise we skip over the second operand
                        skipNode(context);
                        // A non-zero first operand is returned as is: 3 or 0 yields 3.
                        return part1;
                    }
                    break;

                case 40:
                    return evalNode(context, expressionContext) + evalNode(context, expressionContext);
                case 41:
                    // The left operand is encoded first: code 41, a, b gives a - b.
                    return evalNode(context, expressionContext) - evalNode(context, expressionContext);
                case 42:
                    return -evalNode(context, expressionContext);

                case 43:
                    return Math.abs(evalNode(context, expressionContext));

                case 44:
                    return evalNode(context, expressionContext) * evalNode(context, expressionContext);
                case 45:
                    // Floating-point division never throws: 1 / 0 is Infinity and 0 / 0 is NaN.
                    return evalNode(context, expressionContext) / evalNode(context, expressionContext);
                case 46:
                    // Java remainder keeps the dividend's sign: -7 % 3 is -1, and a zero divisor
                    // gives NaN rather than throwing.
                    return evalNode(context, expressionContext) % evalNode(context, expressionContext);

                case 47:
                    return 1.0 / evalNode(context, expressionContext);

                case 48:
                    return Math.log(evalNode(context, expressionContext));

                case 49:
                    // The first operand is the base and the second the value: base 2 and value 8
                    // give ln 8 / ln 2 = 3.
                    final double divisor = evalNode(context, expressionContext);
                    final double dividend = evalNode(context, expressionContext);
                    return Math.log(dividend) / Math.log(divisor);

                case 50:
                    return Math.log10(evalNode(context, expressionContext));
                case 51:
                    return Math.log(evalNode(context, expressionContext)) * 1.4426950408889634;
                case 52:
                    return Math.pow(evalNode(context, expressionContext), evalNode(context, expressionContext));
                case 53:
                    return Math.exp(evalNode(context, expressionContext));
                case 54:
                    return Math.pow(2.0, evalNode(context, expressionContext));

                case 55:
                    return Math.sqrt(evalNode(context, expressionContext));

                case 56:
                    return Math.sin(evalNode(context, expressionContext));
                case 57:
                    return Math.cos(evalNode(context, expressionContext));
                case 58:
                    return Math.tan(evalNode(context, expressionContext));
                case 59:
                    return Math.asin(evalNode(context, expressionContext));
                case 60:
                    return Math.acos(evalNode(context, expressionContext));
                case 61:
                    return Math.atan(evalNode(context, expressionContext));
                case 62:
                    return Math.atan2(evalNode(context, expressionContext), evalNode(context, expressionContext));
                case 63:
                    return Math.sinh(evalNode(context, expressionContext));
                case 64:
                    return Math.cosh(evalNode(context, expressionContext));
                case 65:
                    return Math.tanh(evalNode(context, expressionContext));
                case 66:
                    return SpecialFunctions.asinh(evalNode(context, expressionContext));
                case 67:
                    return SpecialFunctions.acosh(evalNode(context, expressionContext));
                case 68:
                    return SpecialFunctions.atanh(evalNode(context, expressionContext));
                case 69:
                    return evalNode(context, expressionContext) * 57.29577951308232;
                case 70:
                    return evalNode(context, expressionContext) * 0.017453292519943295;

                case 71:
                    return SpecialFunctions.cotPi(evalNode(context, expressionContext));

                case 72:
                    return SpecialFunctions.erf(evalNode(context, expressionContext));
                case 73:
                    return SpecialFunctions.erfc(evalNode(context, expressionContext));

                case 74:
                    // The cast truncates toward zero, so 4.9 becomes 4 before
                    // SpecialFunctions.factorial is called.
                    return SpecialFunctions.factorial((int) evalNode(context, expressionContext));
                case 75:
                    return SpecialFunctions.gamma(evalNode(context, expressionContext));

                case 76:
                    return Math.ceil(evalNode(context, expressionContext));
                case 77:
                    return Math.floor(evalNode(context, expressionContext));
                case 78:
                    // Math.round returns a long, widened back to double; halves round up, so 2.5
                    // gives 3 and -2.5 gives -2.
                    return Math.round(evalNode(context, expressionContext));
                case 79:
                    // rint rounds halves to the even neighbour: 2.5 gives 2.0 and 3.5 gives 4.0.
                    return Math.rint(evalNode(context, expressionContext));

                case 80:
                    // Fractional part with the input's sign: -2.75 gives -0.75.
                    return evalNode(context, expressionContext) % 1.0;
                case 81:
                    final double fpart = evalNode(context, expressionContext);
                    // Subtracting that signed remainder truncates toward zero: -2.75 - (-0.75) is
                    // -2.0, and 2.75 gives 2.0.
                    final double ipart = fpart - fpart % 1.0;
                    return ipart;

                case 82:
                    return Double.isInfinite(evalNode(context, expressionContext)) ? 1.0 : 0.0;
                case 83:
                    return Double.isNaN(evalNode(context, expressionContext)) ? 1.0 : 0.0;

                case 84:
                    // The second operand is truncated to an int exponent: 3 and 2 give 3 * 2^2 =
                    // 12.
                    return Math.scalb(evalNode(context, expressionContext), (int) evalNode(context, expressionContext));
                case 85:
                    return Math.hypot(evalNode(context, expressionContext), evalNode(context, expressionContext));
                case 86:
                    final double hyp_x = evalNode(context, expressionContext);
                    final double hyp_y = evalNode(context, expressionContext);
                    final double hyp_z = evalNode(context, expressionContext);
                    // Squares are summed directly: 1, 2, 2 gives sqrt(9) = 3.
                    return Math.sqrt(hyp_x * hyp_x + hyp_y * hyp_y + hyp_z * hyp_z);
                case 87:
                    // Sum of the squares of a counted number of operands (norm takes its root)
                    final int numHypotParts = code[context.count++];
                    double hypotSum = 0;
                    for (int i = 0; i < numHypotParts; i++) {
                        final double n = evalNode(context, expressionContext);
                        hypotSum = hypotSum + n * n;
                    }
                    return hypotSum;
                case 88:
                    return Math.signum(evalNode(context, expressionContext));
                case 89:
                    // Magnitude of the first operand with the sign of the second: 3 and -1 give
                    // -3.
                    return Math.copySign(evalNode(context, expressionContext), evalNode(context, expressionContext));

                case 90:
                    // Operands in order a, b, c, d give a / (exp(b * (c - d)) + 1); with 1, 1, 0,
                    // 0 the result is 0.5.
                    return evalNode(context, expressionContext)
                            / (Math.exp(evalNode(context, expressionContext) * (evalNode(context, expressionContext) - evalNode(context, expressionContext))) + 1.0);

                case 91:
                    final double logistic1d_x = evalNode(context, expressionContext);
                    // x = 0 gives 0.5, and large positive x approaches 1.
                    return 1.0 / (Math.exp(-logistic1d_x) + 1);

                case 92:
                    return Math.nextAfter(evalNode(context, expressionContext), evalNode(context, expressionContext));
                case 93:
                    return Math.nextUp(evalNode(context, expressionContext));
                case 94:
                    return Math.ulp(evalNode(context, expressionContext));
                case 95:
                    return Math.max(evalNode(context, expressionContext), evalNode(context, expressionContext));
                case 96:
                    return Math.min(evalNode(context, expressionContext), evalNode(context, expressionContext));

                case 97:
                    final double max3_arg1 = evalNode(context, expressionContext);
                    final double max3_arg2 = evalNode(context, expressionContext);
                    final double max3_arg3 = evalNode(context, expressionContext);
                    // Math.max returns NaN if any argument is NaN, so one NaN operand makes the
                    // result NaN.
                    return Math.max(Math.max(max3_arg1, max3_arg2), max3_arg3);
                case 98:
                    final double minmax3_arg1 = evalNode(context, expressionContext);
                    final double minmax3_arg2 = evalNode(context, expressionContext);
                    final double minmax3_arg3 = evalNode(context, expressionContext);
                    return Math.min(Math.min(minmax3_arg1, minmax3_arg2), minmax3_arg3);

                case 99:
                    // Median of three
                    final double arg1 = evalNode(context, expressionContext);
                    final double arg2 = evalNode(context, expressionContext);
                    final double arg3 = evalNode(context, expressionContext);
                    // Median trace: 3, 1, 2 takes the arg1 > arg2 path, 1 >= 2 fails, and 3 > 2
                    // returns 2. Equal first two operands fall through to return arg1, which is
                    // then the median.
                    if (arg1 > arg2) {
                        if (arg2 >= arg3) {
                            return arg2;
                        } else {
                            return (arg1 > arg3) ? arg3 : arg1;
                        }
                    } else {
                        if (arg1 < arg2) {
                            if (arg2 <= arg3) {
                                return arg2;
                            } else {
                                return (arg1 >= arg3) ? arg1 : arg3;
                            }
                        } else {
                            return arg1;
                        }
                    }

                case 100:
                    final int n_count = code[context.count++];
                    // Starting at negative infinity means a count of zero returns -Infinity; the
                    // count is a signed byte, so a negative count behaves like zero.
                    double maxAccumulator = Double.NEGATIVE_INFINITY;
                    for (int i = 0; i < n_count; i++) {
                        final double n = evalNode(context, expressionContext);
                        maxAccumulator = Math.max(maxAccumulator, n);
                    }
                    return maxAccumulator;

                case 101:
                    final int n_maxCount = code[context.count++];
                    // Starting at positive infinity means an empty list returns +Infinity.
                    double minAccumulator = Double.POSITIVE_INFINITY;
                    for (int i = 0; i < n_maxCount; i++) {
                        final double n = evalNode(context, expressionContext);
                        minAccumulator = Math.min(minAccumulator, n);
                    }
                    return minAccumulator;

                case 102:
                    final int n_meanCount = code[context.count++];
                    double runningMean = 0.0;
                    for (int i = 0; i < n_meanCount; i++) {
                        final double n = evalNode(context, expressionContext);
                        runningMean = runningMean + n;
                    }
                    // Sum divided by count: 2, 4, 9 give 5, while a count of zero gives 0.0 / 0,
                    // which is NaN.
                    runningMean /= n_meanCount;
                    return runningMean;

                case 103:
                    final double sq = evalNode(context, expressionContext);
                    return sq * sq;

                case 104:
                    final double c = evalNode(context, expressionContext);
                    return c * c * c;

                case 105:
                    final double rnd = evalNode(context, expressionContext);
                    // Uniform in [0, rnd) for positive rnd, since nextDouble lies in [0, 1); a
                    // negative operand flips the range below zero.
                    return rnd * expressionContext.getRandom().nextDouble();

                case 106:
                    final double rndInt = evalNode(context, expressionContext);
                    // Truncated to int and passed to nextInt, giving 0 to n - 1; Random.nextInt
                    // throws IllegalArgumentException for n of zero or less, which evaluate wraps.
                    return expressionContext.getRandom().nextInt((int) rndInt);

                case 107:
                    final double sigma = evalNode(context, expressionContext);
                    // A normal sample with mean 0 scaled by sigma.
                    return sigma * expressionContext.getRandom().nextGaussian();

                case 108:
                    return Math.expm1(evalNode(context, expressionContext));
                case 109:
                    return Math.cbrt(evalNode(context, expressionContext));

                case 110:
                    final double clamped_x = evalNode(context, expressionContext);
                    final double clamped_low = evalNode(context, expressionContext);
                    final double clamped_high = evalNode(context, expressionContext);
                    // The low bound is tested first: 5 with bounds 0 and 3 gives 3, -1 gives 0,
                    // and if low exceeds high, values below low still return low.
                    return (clamped_x < clamped_low) ? clamped_low : ((clamped_x > clamped_high) ? clamped_high : clamped_x);

                case 111:
                    final double first_lerp = evalNode(context, expressionContext);
                    final double second_lerp = evalNode(context, expressionContext);
                    final double frac_lerp = evalNode(context, expressionContext);
                    // 10, 20, 0.25 gives 12.5; fractions outside 0..1 extrapolate.
                    return first_lerp + (second_lerp - first_lerp) * frac_lerp;

                case 112:
                    final double edge1 = evalNode(context, expressionContext);
                    final double edge2 = evalNode(context, expressionContext);
                    // The third operand is the input; with edges 0 and 10 and input 5, t is 0.5
                    // and the result 0.25 * 2 = 0.5. Equal edges divide by zero, and a NaN t fails
                    // both clamp tests and yields NaN.
                    final double smooth_t = (evalNode(context, expressionContext) - edge1) / (edge2 - edge1);
                    final double clamped_smooth_t = smooth_t <= 0 ? 0 : (smooth_t >= 1 ? 1 : smooth_t);
                    return clamped_smooth_t * clamped_smooth_t * (3 - 2 * clamped_smooth_t);

                case 113:
                    // a0 + (x - b0) * (a1 - a0) / (b1 - b0)
                    final double input = evalNode(context, expressionContext);
                    final double inputMin = evalNode(context, expressionContext);
                    final double inputMax = evalNode(context, expressionContext);
                    final double outputMin = evalNode(context, expressionContext);
                    final double outputMax = evalNode(context, expressionContext);
                    // Unclamped: input 5 in 0..10 mapped to 100..200 gives 150, and input 20 gives
                    // 300.
                    return outputMin + ((input - inputMin) * (outputMax - outputMin)) / (inputMax - inputMin);

                case 114:
                    final double ma_input = evalNode(context, expressionContext);
                    final double ma_inputMin = evalNode(context, expressionContext);
                    final double ma_inputMax = evalNode(context, expressionContext);
                    final double ma_outputMin = evalNode(context, expressionContext);
                    final double ma_outputMax = evalNode(context, expressionContext);
                    // Clamped form of opcode 113: with an ascending input range, input 20 in 0..10
                    // mapped to 100..200 returns 200 instead of 300.
                    if (ma_inputMin <= ma_inputMax) {
                        if (ma_input <= ma_inputMin) {
                            return ma_outputMin;
                        }
                        if (ma_input >= ma_inputMax) {
                            return ma_outputMax;
                        }
                        return ma_outputMin + ((ma_input - ma_inputMin) * (ma_outputMax - ma_outputMin)) / (ma_inputMax - ma_inputMin);
                    }
                    // Descending input range, with inputMin above inputMax: inputs at or beyond
                    // inputMin map to outputMin, at or below inputMax to outputMax, and values
                    // between interpolate; 10..0 to 0..100 maps 4 to 60.
                    if (ma_input >= ma_inputMin) {
                        return ma_outputMin;
                    }
                    if (ma_input <= ma_inputMax) {
                        return ma_outputMax;
                    }
                    return ma_outputMin + ((ma_input - ma_inputMin) * (ma_outputMax - ma_outputMin)) / (ma_inputMax - ma_inputMin);

                case 115:
                    // Selects one of a counted number of cases by the rounded selector value
                    final int numCases = code[context.count++];
                    assert numCases > 0;
                    final double sel = evalNode(context, expressionContext);
                    // Rounding then clamping to 0..numCases-1: with 3 cases, 1.6 selects index 2,
                    // -4 selects 0 and 7 selects 2. Math.round of NaN is 0, so NaN picks the first
                    // case.
                    final long rawcase = Math.round(sel);
                    final int val;
                    if (rawcase <= 0) {
                        val = 0;
                    } else if (rawcase >= numCases) {
                        val = numCases - 1;
                    } else {
                        val = (int) rawcase;
                    }
                    // Cases before and after the chosen one are skipped rather than evaluated,
                    // which keeps the sequential literal and string cursors in step for everything
                    // after this node.
                    for (int i = 0; i < val; i++) {
                        skipNode(context);
                    }
                    final double result = evalNode(context, expressionContext);
                    for (int i = val + 1; i < numCases; i++) {
                        skipNode(context);
                    }
                    return result;

                default:
                    // Reports the offending byte and its offset; count was already advanced past
                    // it.
                    throw new ExpressionException("Unrecognized opcode " + code[context.count - 1] + " at offset " + (context.count - 1));
            }
        }
    }

    /** Skips over the next node without evaluating it. */
    private void skipNode(ThreadState context) {
        // The last operand of a node is skipped by the next iteration of the loop
        while (true) {
            // Mirrors evalNode's operand layout exactly; any opcode whose operand count differs
            // between the two methods leaves count, depth and flags misaligned for all later
            // nodes.
            byte opCode = code[context.count++];
            if (opCode <= 21 && opCode > 0) {
                return;
            }
            switch (opCode) {
                case 22:
                case 23:
                case 24:
                case 25:
                case 28:
                case 29:
                    // Each of these nodes has exactly one trailing byte (constant selector, raw
                    // byte value or explicit table index) and no operand nodes.
                    context.count++;
                    return;
                case 26:
                    // Sequential literal and variable nodes carry no bytes but must advance their
                    // cursor, as evaluation would, so later sequential reads find the right
                    // entries.
                    context.depth++;
                    return;
                case 27:
                    context.flags++;
                    return;

                case 30:
                case 86:
                case 97:
                case 98:
                case 99:
                case 110:
                case 111:
                case 112:
                    // Three-operand nodes: two are skipped here and the loop skips the third.
                    skipNode(context);
                    skipNode(context);
                    continue;
                case 31:
                case 32:
                case 33:
                case 34:
                case 35:
                case 36:
                case 38:
                case 39:
                case 40:
                case 41:
                case 44:
                case 45:
                case 46:
                case 49:
                case 52:
                case 62:
                case 84:
                case 85:
                case 89:
                case 92:
                case 95:
                case 96:
                    // Two-operand nodes: the first is skipped here and the second by the loop.
                    skipNode(context);
                    continue;
                case 37:
                case 42:
                case 43:
                case 47:
                case 48:
                case 50:
                case 51:
                case 53:
                case 54:
                case 55:
                case 56:
                case 57:
                case 58:
                case 59:
                case 60:
                case 61:
                case 63:
                case 64:
                case 65:
                case 66:
                case 67:
                case 68:
                case 69:
                case 70:
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                case 76:
                case 77:
                case 78:
                case 79:
                case 80:
                case 81:
                case 82:
                case 83:
                case 88:
                case 91:
                case 93:
                case 94:
                case 103:
                case 104:
                case 105:
                case 106:
                case 107:
                case 108:
                case 109:
                    // One-operand nodes need no skip call: the loop moves on to the operand, which
                    // becomes the node being skipped.
                    continue;

                case 87:
                    // Counted nodes read their count byte and skip that many operands, then return
                    // because no final operand is left for the loop.
                    final int numHypotParts = code[context.count++];
                    for (int i = 0; i < numHypotParts; i++) {
                        skipNode(context);
                    }
                    return;

                case 100:
                case 101:
                case 102:
                    final int n_count = code[context.count++];
                    for (int i = 0; i < n_count; i++) {
                        skipNode(context);
                    }
                    return;

                case 90:
                    // Four operands: three are skipped here and the fourth by the loop.
                    skipNode(context);
                    skipNode(context);
                    skipNode(context);
                    continue;
                case 113:
                case 114:
                    // Five operands for the range-mapping nodes: four are skipped here and the
                    // fifth by the loop.
                    skipNode(context);
                    skipNode(context);
                    skipNode(context);
                    skipNode(context);
                    continue;

                case 115:
                    // Layout is the count byte, the selector node, then that many case nodes, the
                    // same order evalNode reads them.
                    final int numItems = code[context.count++];
                    skipNode(context);
                    for (int i = 0; i < numItems; i++) {
                        skipNode(context);
                    }
                    return;

                default:
                    throw new ExpressionException("Unrecognized opcode " + code[context.count - 1] + " at offset " + (context.count - 1));
            }
        }
    }

    /** Returns the function code index for a given opcode */
    static int toFunctionIndex(final int opcode) {
        // Valid only for leaf opcodes 1 to 21, mapping them to -10 through 10; the assertions run
        // only when enabled.
        assert opcode <= 21;
        assert opcode > 0;
        return opcode - 11;
    }

    /**
     * Renders the source expression as a string
     */
    @Override
    public final String toString() {
        // Returns the original source text, not a rendering of the compiled code, so two equal
        // expressions can print differently.
        return source;
    }
}
