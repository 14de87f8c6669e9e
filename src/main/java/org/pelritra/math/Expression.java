package org.pelritra.math;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 <p>Parses/evaluates text mathematical expressions.</p>
 <p>This expression parser interprets any syntactically valid mathematical expression that contains:</p>
 <ul>
 <li>numeric literals and the constants pi and e.</li>
 <li>variable identifiers (letters or underscore, followed by letters, underscores or digits), stored in a double array.</li>
 <li>functions defined by {@link FunctionNode}</li>
 <li>standard operators (+ - * / % ^), standard relation operators (> &lt;) and parentheses</li>
 </ul>
 <p>Example:</p>
 <code>
 Expression expression = new Expression("3 * x + 2");
 
 expression.setVariable("x", 9d);

 double result = expression.evaluate();
 System.out.println(expression.toExpressionString());
 System.out.println(result);
 </code>
 <p>Output:</p>
 <code>
 3*x+2
 29.0
 </code>
 */
public final class Expression {

    /** Input */
    private char[] input;

    /** Cursor */
    private int pos;

    /** Expression tree */
    private ExpressionNode root;

    /** Case sensitivity flag passed to variable nodes; always <tt>false</tt>. */
    private boolean caseSensitive;

    /** Variable values */
    private double[] variableValues;

    /** Whether the variables are set, keep track of them (otherwise only way to know is to proactively fill all of them) */
    private boolean[] variableSet;

    /** Variable count */
    private int variableCount;

    /** Functions used */
    private HashSet usedFunctions;

    /** Current token */
    private Token token;

    /** Random number generator available to the nodes */
    private Random random;

    /** Variable index, string name = int index */
    private Map<String, Integer> variableIndex;


    /**
     <p>Constructs a new parser for a String expression and initializes an empty set of variables.</p>
     @param expression The expression to be parsed
     */
    public Expression(String expression) {
        this(expression, false);
    }

    /**
     <p>Stores the sanitized expression; the tree is built lazily</p>
     @param expression Arithmetic expression as a string
     @param isIncrementEffect Ignored
     */
    private Expression(String expression, boolean isIncrementEffect) {
        // Parsing waits until first use, so a syntax error surfaces from setVariable, evaluate or
        // similar calls, not from the constructor.
        input = sanitize(expression);
        root = null;
        pos = 0;
        caseSensitive = false;
        usedFunctions = new HashSet();
        variableIndex = new HashMap<String, Integer>();
        random = new Random();
    }

    /**
     <p>Removes every character that is not a digit, decimal point, operator, letter, underscore or parenthesis
     and places the token '@' at the end just as additional marker to avoid some checks within the code parsing routines</p>
     @param expression Arithmetic expression as a string
     @return Array of chars from a *sanitized* ExpressionNode
     */
    private char[] sanitize(String expression) {
        char[] inputCharArray = expression.toCharArray();
        // One extra slot always remains for the end marker, even for an empty expression.
        char[] result = new char[inputCharArray.length + 1];
        int j = 0;
        for (int i = 0; i < inputCharArray.length; i++) {
            char inputChar = inputCharArray[i];
            if (isNumberChar(inputChar) || Expression.isOperator(inputChar) || isIdentifierStart(inputChar) || isParenthesis(inputChar)) {
                result[j++] = inputChar;
            }
        }
        // The lexer reads ahead without bounds checks and relies on this marker to stop; sanitize
        // drops any '@' from the input, so only this one can appear.
        result[j] = '@';
        return result;
    }


    /**
     <p>Constructs the tree structure to evaluate with. Prepares other required structures to keep evaluation and variables... If already done, return same tree.</p>
     @return Top level node of the expression tree
     */
    private ExpressionNode prepare() {

        /* Lazy initialization */
        ExpressionNode expressionRoot = this.root;

        // Parsing runs once; later calls reuse the same tree and variable storage.
        if (expressionRoot == null) {

            /* Initialize the current token from the input string */
            pos = 0;
            token = null;
            token = nextToken();
            expressionRoot = parseRelational();

            /* Verify the end of input */
            if (!Expression.isEndMarker(token.getType())) {
                // Input left over after a complete expression, such as "3 4" or "(1))", is
                // rejected here.
                throw new ExpressionParseException("Expecting operator or end of input", pos);
            }

            /* Allocate variable storage */
            variableValues = new double[variableIndex.size()];
            // The arrays are sized only after parsing, once every variable name has been
            // registered by the lexer.
            variableSet = new boolean[variableIndex.size()];
            this.root = expressionRoot;

        }

        return this.root;
    }


    /**
     <p>Checks if the given character is an operator</p>
     @param input Character to check
     @return true if 'input' is recognized as an operator
     */
    private static boolean isOperator(char input) {
        for (int i = 0; i < BinaryNode.operators.length; i++) {
            if (input == BinaryNode.operators[i]) {
                return true;
            }
        }
        return false;
    }


    /**
     <p>Gets the next Token and sets an internal cursor to the location in the input after the last token read. 
     The actual type of the token is evaluated, in order:</p>
     <ul>
     <li>After a number, a following variable or function yields an implied multiplication token.</li>
     <li>An operator, a parenthesis or the end marker is a single character token.</li>
     <li>A number contains numeric digits and decimal separators, optionally followed by an exponent.</li>
     <li>An identifier begins with a letter or underscore and continues with letters, underscores or digits.
     It is a function if it matches a function name, a constant if it matches a constant name
     (both compared case-insensitively), otherwise a variable.</li>
     </ul>
     @return The next Token in the input String
     */
    private Token nextToken() {

        int i;
        String token;
        double number;
        boolean implicitMultiplication = false;

        /* Implied multiplication: a number followed by a variable or function, e.g. 3x --> 3*x */
        if ((this.token != null) && (this.token.getType() == 'n')) {
            // The previous token is cleared so the look-ahead call does not itself try implied
            // multiplication; the cursor is restored afterwards, so the look-ahead consumes
            // nothing.
            this.token = null;
            int save = pos;
            Token nextToken = nextToken();
            pos = save;
            // Only a variable or function after a number triggers this; "2pi" or "2(x)" is not
            // multiplied implicitly.
            if ((nextToken.getType() == 'x') || (nextToken.getType() == 'f')) {
                implicitMultiplication = true;
            }
        }


        if (implicitMultiplication) {
            return new Token(this, '*');
        }

        /* Is it an operator, parenthesis or end marker ? */
        if (isOperator(input[pos]) || isParenthesis(input[pos]) || isEndMarker(input[pos])) {
            // The cursor advances past the character; the end marker is also returned as a token,
            // so parsing always finds the end.
            return new Token(this, input[pos++]);
        }
        
        
        /* Is it a number ? */
        else if (isNumberChar(input[pos])) {
            int initialPos = pos++;

            /* Expecting the final number of the token */
            while (isNumberChar(input[pos]))
                pos++;

            /* Scientific notation such as 123e4 or 123e-4 */
            if (Character.toLowerCase(input[pos]) == 'e') {

                /* Skip the 'e' together with a following digit or minus sign */
                if (isNumberChar(input[pos + 1]) || (input[pos + 1] == '-')) {
                    // Only a single minus is accepted after 'e'; "1e+4" is not read as an
                    // exponent.
                    pos += 2;
                }

                /* Finish the token */
                while (isNumberChar(input[pos])) {
                    pos++;
                }
            }

            /* Build the token. From the start to the last one read until the point that something unexpected appears. */
            token = new String(input, initialPos, pos - initialPos);
            try {
                // Malformed digit runs such as "1.2.3" fail here and are reported as parse errors.
                number = Double.valueOf(token).doubleValue();
            }
            catch (NumberFormatException exception) {
                throw new ExpressionParseException("Invalid number: " + token, pos);
            }

            /* Build the token */
            return new Token(this, 'n', number);
        }


        /* Is it an identifier ? */
        else if (isIdentifierStart(input[pos])) {

            /* Expecting the final function name */
            int initialPos = pos;
            pos++;
            while (isIdentifierStart(input[pos]) || isNumberChar(input[pos]))
                pos++;

            /* Build the token */
            token = new String(input, initialPos, pos - initialPos);

            /* Functions and constants are matched case-insensitively */
            String lowerCaseToken = token.toLowerCase(Locale.US);

            /* Is it a function ? */
            for (i = 0; i < FunctionNode.functionNames.length; i++) {
                if (lowerCaseToken.equals(FunctionNode.functionNames[i])) {
                    // Names are matched in lower case, so "SIN" and "sin" are the same function.
                    usedFunctions.add(FunctionNode.functionNames[i]);
                    return new Token(this, 'f', i);
                }
            }

            /* Is it a constant ? */
            for (i = 0; i < ConstantNode.constantNames.length; i++) {
                if (lowerCaseToken.equals(ConstantNode.constantNames[i])) {
                    // Named constants become number tokens carrying an index, so the parser builds
                    // a named ConstantNode.
                    return new Token(this, 'n', i);
                }
            }

            /* Must be a variable */
            if (!variableIndex.containsKey(token)) {
                // Variable names keep their case, so "X" and "x" get separate slots; indexes
                // follow the order of first appearance.
                variableIndex.put(token, variableCount++);
            }

            /* Build the variable token */
            return new Token(this, 'x', token);


        }

        /* Unrecognized */
        else {
            throw new ExpressionParseException("Unrecognized identifier", pos);
        }

    }


    /**
     <p>Greater than / Less than operation</p>
     */
    private ExpressionNode parseRelational() {

        ExpressionNode expressionNode;

        /* At most one relational operator is combined */
        expressionNode = parseAdditive();
        // An "if", not a loop: a chain such as "a<b<c" leaves a second relation unconsumed and
        // fails the end-of-input check.
        if ((token.getType() == '>') || (token.getType() == '<')) {
            char chartt = token.getType();
            // The operator is kept before advancing because nextToken replaces the current token.
            token = nextToken();
            expressionNode = new BinaryNode(expressionNode, parseAdditive(), chartt);
        }
        return expressionNode;
    }


    /**
     <p>Addition or substraction operation</p>
     */
    private ExpressionNode parseAdditive() {

        ExpressionNode expressionNode;

        /* Combine the operands with additive operators, left to right */
        expressionNode = parseMultiplicative();
        while ((token.getType() == '+') || (token.getType() == '-')) {
            char chartt = token.getType();
            token = nextToken();
            expressionNode = new BinaryNode(expressionNode, parseMultiplicative(), chartt);

        }
        return expressionNode;
    }


    /**
     <p>Multiplication operation</p>
     */
    private ExpressionNode parseMultiplicative() {

        ExpressionNode node;

        /* Combine the operands with multiplication operators, left to right */
        node = parseDivision();
        while (token.getType() == '*') {
            token = nextToken();
            // '*' binds looser than '/', so "a/b*c" parses as (a/b)*c while "a*b/c" parses as
            // a*(b/c).
            node = new BinaryNode(node, parseDivision(), '*');
        }
        return node;
    }


    /**
     <p>Division operation</p>
     */
    private ExpressionNode parseDivision() {

        ExpressionNode node;

        /* Combine the operands with division operators, left to right */
        node = parseModulo();
        while (token.getType() == '/') {
            token = nextToken();
            node = new BinaryNode(node, parseModulo(), '/');
        }
        return node;
    }


    /**
     <p>Modulus operation</p>
     */
    private ExpressionNode parseModulo() {

        ExpressionNode node;

        /* Combine the operands with modulus operators, left to right */
        node = parseUnary();
        while (token.getType() == '%') {

            /* Advance to next token and create binary reference */
            token = nextToken();
            node = new BinaryNode(node, parseUnary(), '%');
        }
        return node;
    }


    /**
     <p>Unary minus, turned into a negation function node.</p>
     */
    private ExpressionNode parseUnary() {

        /* Is a unary? */
        if (token.getType() == '-') {
            token = nextToken();
            // Unary minus binds tighter than '%' but looser than '^', so "-2^2" evaluates to -4.
            return new FunctionNode(parsePower(), "-");
        }
        else {
            return parsePower();
        }
    }


    /**
     <p>Power operation</p>
     */
    private ExpressionNode parsePower() {

        ExpressionNode node;

        /* Power is right-associative */
        node = parsePrimary();
        if (token.getType() == '^') {
            token = nextToken();
            // Recursing on the right gives right association: 2^3^2 is 2^(3^2) = 512.
            return new BinaryNode(node, parsePower(), '^');
        }
        return node;
    }


    /**
     <p>Primary operator. This includes:</p>
     <ul>
     <li>A constant value (denoted with 'n' when obtained from the lexer)</li>
     <li>A variable.</li>
     <li>The result of another relational operation within parenthesation (with parentheses).</li>
     <li>A function and its argument</li>
     </ul>
     */
    private ExpressionNode parsePrimary() {

        ExpressionNode node;

        /* Test for type */
        switch (token.getType()) {

            /* On a constant node, simply return an instance value node with the reference value */
            case 'n':
                double number = token.number;
                int cindex = token.index;
                token = nextToken();
                // A non-negative index marks a named constant rather than a literal.
                if (cindex >= 0) {
                    return new ConstantNode(cindex);
                }
                else {
                    return new ConstantNode(number);
                }


                /* On a function node, check for parentheses and parse the argument within */
            case 'f':
                int findex = token.index;
                token = nextToken();

                // A function name must be followed directly by a parenthesized argument.
                if (token.getType() != '(') {
                    throw new ExpressionParseException("Semantic Error, expected '('", pos);
                }
                token = nextToken();

                node = parseRelational();

                if (token.getType() != ')') {
                    throw new ExpressionParseException("Semantic Error, expected ')'", pos);
                }

                token = nextToken();

                /* Return a function node */
                return new FunctionNode(node, findex);


                /* Just another variable */
            case 'x':

                /* Advance and generate node */
                String variableIdentifier = token.identifier;
                token = nextToken();
                // Variables are resolved by name at evaluation time, not bound to a slot here.
                return new Variable(variableIdentifier, caseSensitive);


                /* Should be inside some parentheses */
            case '(':
                token = nextToken();
                node = parseRelational();
                if (token.getType() != ')') {
                    throw new ExpressionParseException("Semantic Error, expected ')'", pos);
                }
                token = nextToken();
                return node;

                /* Others? No! */
            default:
                throw new ExpressionParseException("Semantic Error, expected function or variable or constant or '('", pos);
        }
    }


    /**
     <p>Sets a variable value given its identifier.</p>
     @param varName Name of the variable
     @param value Value of the variable
     */
    public final void setVariable(String varName, double value) {
        prepare();
        if (variableIndex.containsKey(varName)) {
            // Names the expression does not use are ignored without error.
            variableValues[((Integer) variableIndex.get(varName)).intValue()] = value;
            variableSet[((Integer) variableIndex.get(varName)).intValue()] = true;
        }
    }


    /**
     <p>Gets the value of a variable given its identifier.</p>
     @param counter Variable name
     @return Double value of the variable if it exists, 0 in other case (variable not found...)
     */
    public final double getVariable(String counter) {
        if (variableIndex.containsKey(counter)) {
            // Before the first prepare the name map is empty, so this returns 0 rather than
            // touching unallocated storage.
            return variableValues[variableIndex.get(counter).intValue()];
        }
        else {
            return 0.0d;
        }
    }

    /**
     * Returns whether the variable is set
     * @param counter Variable name
     * @return Whether the variable is set
     */
    public final boolean isVariableSet(String counter) {
        if (variableIndex.containsKey(counter)) {
            // A variable counts as set only after setVariable; an unset variable still reads as
            // 0.0.
            return variableSet[variableIndex.get(counter).intValue()];
        }
        else {
            return false;
        }
    }


    /**
     <p>Evaluates the current expression and returns its value.</p>
     @return The result value of the expression
     */
    public final double evaluate() {

        /* Prepare */
        prepare();

        /* Evaluate the root node */
        return root.evaluate(this);
    }


    /**
     <p>Prints the expression nodes tree in string format.</p>
     @return The arithmetic expression in string form
     */
    public final String toExpressionString() {
        prepare();
        return root.toString();
    }



    /**
     <p>Gets all used variables.</p>
     @return A set with the names of all the used variables.
     */
    public final Set<String> variableNames() {
        prepare();
        // The returned set is the live key view of the internal map.
        return variableIndex.keySet();
    }

    /**
     * <p>Returns the PRNG associated with this {@code Expression}
     * @see #setRandom(Random)
     */
    public final Random getRandom() { return random; }


    /**
     * <p>Sets the {@code Random} instance used for random number generation.
     * @param random A {@code Random} instance used to generate pseudo-random numbers.
     * @see Random
     */
    public final void setRandom(Random random) { this.random = random; }


    /**
     <p>Checks whether a character is a valid identifier beginning</p>
     @param cChar Character to be checked
     @return Is the character an identifier beginning?
     */
    private static boolean isIdentifierStart(char cChar) {
        // Only ASCII letters qualify; other letters are removed by sanitize.
        return (((cChar >= 'A') && (cChar <= 'Z')) || ((cChar >= 'a') && (cChar <= 'z')) || (cChar == '_'));
    }


    /**
     <p>Checks whether a character is a numerical digit (or its decimal separator)</p>
     @param cChar Character to be checked
     @return Is the character part of a number?
     */
    private static boolean isNumberChar(char cChar) {
        // The decimal point counts as a digit, so the lexer accepts sequences like "1.2.3" that
        // later fail to parse as a number.
        return (((cChar >= '0') && (cChar <= '9')) || (cChar == '.'));
    }


    /**
     <p>Checks if the given character is an open or close parenthesis</p>
     @param cChar Character to check
     @return Is the given character an open or close parenthesis?
     */
    private static boolean isParenthesis(char cChar) {
        return ((cChar == '(') || (cChar == ')'));
    }


    /**
     <p>Checks if the given character is the ending marker char</p>
     @param input Character to check
     @return Is the given character the ending marker?
     */
    private static boolean isEndMarker(char input) {
        return (input == '@');
    }
}
