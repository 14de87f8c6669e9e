package org.pelritra.math;

/**
 <p>Node that applies one of the functions named in {@link FunctionNode#functionNames} to a single
 operand. Unary minus is the function "-", which the lexer never produces from a name.</p>
 */
public final class FunctionNode implements ExpressionNode {
    /** Function names, in lower case, as the lexer matches them */
    public static final String[] functionNames = {
            "sin", "cos", "tan", "asin", "acos", "atan",
            "sinh", "cosh", "tanh", "asinh", "acosh", "atanh",
            "exp", "ln", "log", "sqrt", "abs", "sign",
            "floor", "ceil", "round",
            "erf", "erfc", "erfinv", "gamma",
            "rand", "-"
    };
    /** Index into {@link FunctionNode#functionNames} */
    private int function;
    /** Operand */
    private ExpressionNode operand;
    /** Child nodes */
    private ExpressionNode[] children;

    /**
     <p>Creates a function node by its index in {@link FunctionNode#functionNames}</p>
     @param operand The argument of the function
     @param function Index of the function
     */
    public FunctionNode(ExpressionNode operand, int function) {
        if (function < 0 || function >= functionNames.length) {
            throw new ExpressionException("Unknown function index " + function);
        }
        this.operand = operand;
        this.function = function;
        this.children = new ExpressionNode[] { operand };
    }

    /**
     <p>Creates a function node by its name</p>
     @param operand The argument of the function
     @param name Name of the function, one of {@link FunctionNode#functionNames}
     */
    public FunctionNode(ExpressionNode operand, String name) {
        this(operand, indexOf(name));
    }

    private static int indexOf(String name) {
        for (int i = 0; i < functionNames.length; i++) {
            if (functionNames[i].equals(name)) {
                return i;
            }
        }
        throw new ExpressionException("Unknown function '" + name + "'");
    }

    /** {@inheritDoc} */
    @Override
    public final String symbol() {
        return functionNames[function];
    }

    /** {@inheritDoc} */
    @Override
    public final double evaluate(Expression parser) {
        final double x = operand.evaluate(parser);
        final String name = functionNames[function];
        switch (name) {
            case "sin": return Math.sin(x);
            case "cos": return Math.cos(x);
            case "tan": return Math.tan(x);
            case "asin": return Math.asin(x);
            case "acos": return Math.acos(x);
            case "atan": return Math.atan(x);
            case "sinh": return SpecialFunctions.sinh(x);
            case "cosh": return SpecialFunctions.cosh(x);
            case "tanh": return SpecialFunctions.tanh(x);
            case "asinh": return SpecialFunctions.asinh(x);
            case "acosh": return SpecialFunctions.acosh(x);
            case "atanh": return SpecialFunctions.atanh(x);
            case "exp": return Math.exp(x);
            case "ln": return Math.log(x);
            case "log": return Math.log10(x);
            case "sqrt": return Math.sqrt(x);
            case "abs": return Math.abs(x);
            case "sign": return Math.signum(x);
            case "floor": return Math.floor(x);
            case "ceil": return Math.ceil(x);
            case "round": return Math.rint(x);
            case "erf": return SpecialFunctions.erf(x);
            case "erfc": return SpecialFunctions.erfc(x);
            case "erfinv": return SpecialFunctions.erfInv(x);
            case "gamma": return SpecialFunctions.gamma(x);
            case "rand":
                // A value drawn evenly from [0, x) with the parser's shared random source.
                return parser.getRandom().nextDouble() * x;
            case "-": return -x;
            default:
                throw new ExpressionException("Unknown function '" + name + "'");
        }
    }

    /** {@inheritDoc} */
    @Override
    public final Object clone() {
        return new FunctionNode((ExpressionNode) operand.clone(), function);
    }

    /** {@inheritDoc} */
    @Override
    public final String toString() {
        if ("-".equals(functionNames[function])) {
            // A binary operand is wrapped so "-(a+b)" does not print as "-a+b", and a negation so
            // "-(-a)" does not print as "--a", which does not parse.
            return (operand.kind() == 2 || "-".equals(operand.symbol())) ? "-(" + operand + ")" : "-" + operand;
        }
        return functionNames[function] + "(" + operand + ")";
    }

    /** {@inheritDoc} */
    @Override
    public final int kind() {
        return 3;
    }
}
