package com.prirevik.common.expression;

import java.lang.ref.SoftReference;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Used by {@link CompiledExpression} to parse an expression into its AST and serialize it to bytecode.
 * There should be exactly one ExpressionParser per thread, so in practice if you want to use it outside
 * of CompiledExpression you should call {@link #getInstance()} rather than creating
 * your own instance (or else you may end up with multiple parsers, meaning that you've wasted the resources
 * allocated for the current thread).
 */
public final class ExpressionParser {
  /**
   * Lookup table for the hex dump in the error report; the digit at index n is the character for
   * nibble value n.
   */
  static final char[]              HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

  private static ThreadLocal<SoftReference<ExpressionParser>> instances = new SoftThreadLocal();

  private static final double[]    EMPTY_LITERALS = new double[0];

  private static final String[]    EMPTY_STRINGS  = new String[0];

  /**
   * There should be exactly one ExpressionParser per thread, so in practice if you want to use it outside of CompiledExpression you
   * should call this method rather than creating your own instance (or else you may end up with multiple parsers, meaning that you've
   * wasted the resources allocated for the current thread). Note that this method is not used internally by ExpressionParser.
   */
  public static ExpressionParser getInstance() {
    // A parser is cached per thread through a soft reference, so the collector may drop it under
    // memory pressure; a fresh one is then built and cached again.
    SoftReference<ExpressionParser> ref = instances.get();
    ExpressionParser retval = ref.get();
    if (retval == null) {
      retval = new ExpressionParser();
      instances.set(new SoftReference<ExpressionParser>(retval));
    }
    return retval;
  }

  /**
   * This value is passed in from {@link CompiledExpression} before {@link #parse(CompiledExpression)} is executed.
   */
  private String     expression;

  /**
   * This value is passed in from {@link CompiledExpression} before {@link #parse(CompiledExpression)} is executed.
   */
  private int        flags;

  private char[]     expressionChars;

  private int        position;

  private int        byteCount;

  private int        literalCount;

  private int        stringCount;

  private int        byteIndex;

  private int        literalIndex;

  private int        stringIndex;

  private ExprNode[] nodePool;

  private int        nodePoolIndex;

  /**
   * The result flags of the most recent call to {@link #parse(CompiledExpression)}. This starts out as 0 for each parse and is
   * adjusted as {@code parse(...)} runs.
   */
  private int        parseResultFlags;

  /**
   * Parses the source of the given CompiledExpression into an AST, serializes it to bytecode and stores the literals, strings,
   * bytecode and parse result flags into the CompiledExpression. If the expression is malformed, an ExpressionParseException is thrown
   * and the object is not modified.
   * 
   * @param result the result object into which the parsed expression should be stored
   */
  final void parse(final CompiledExpression result) {
    final String exprStr = result.getSource();
    final int exprFlags = result.getFlags();

    // Initialize member variables
    expression = exprStr;
    flags = exprFlags;
    position = 0;
    parseResultFlags = 0;

    // Extract chars from the expression, looking ahead for nulls.
    int len = exprStr.length();
    // The buffer holds one char more than the source so that a '\0' terminator always fits after
    // the last real character.
    if (expressionChars == null) {
      expressionChars = new char[len + 1];
    } else if (expressionChars.length <= len) {
      // Growth is 1.5 times the source length plus one, e.g. length 20 gives 31 slots, which
      // leaves room for the terminator and for somewhat longer later expressions.
      int newlen = (len * 3) / 2 + 1;
      char[] newarray = new char[newlen];
      expressionChars = newarray;
    }
    char[] chars = expressionChars;
    // Every char is copied and checked, because an embedded '\0' would look like the end marker
    // and silently cut the expression short.
    for (int i = 0; i < len; ++i) {
      char ch = exprStr.charAt(i);
      chars[i] = ch;
      if (ch == '\0') {
        throw new ExpressionParseException("Expressions may not contain nulls!", exprStr, i, 1);
      }
    }
    // Every scanner stops on '\0', because it is neither whitespace, a digit nor an identifier
    // char. This is also why reading position + 1 after matching a real character can never go
    // past the array.
    expressionChars[len] = '\0'; // Terminate the expression with a null. This will stop us running off the end of the array.

    // Zero out the member variables that we'll be counting up.
    byteCount = 0;
    literalCount = 0;
    stringCount = 0;
    nodePoolIndex = 0;

    // Preallocate a pool of ExprNodes for the AST.
    if (nodePool == null) {
      nodePool = new ExprNode[64];
    }

    // Parse the AST.
    ExprNode root = parseTernary();
    if (root == null) throwError("Expected expression");
    while (isWhitespace(chars[position])) {
      ++position;
    }
    // If the parse stops early on input it cannot read, that input is reported here. For example,
    // "a==b==c" fails at the second "==", because equality does not chain.
    if (chars[position] != '\0') throwError("Expected end of expression");

    // The AST is created. Create or resize the constants and string lookup tables as needed.
    int extractedDoubleCount = literalCount;
    int extractedStringCount = stringCount;
    byteIndex = literalIndex = stringIndex = 0;
    // These are upper bounds. Reused entries are turned into index lookups during extraction, so
    // fewer slots may be filled.
    double[] literals = extractedDoubleCount > 0 ? new double[extractedDoubleCount] : EMPTY_LITERALS;
    String[] strings = extractedStringCount > 0 ? new String[extractedStringCount] : EMPTY_STRINGS;
    byte[] bytes = null;

    try {
      // Do a second pass through the AST, extracting constants and string lookups into their lookup tables, turning
      // reused entries into index lookups, and counting up the number of bytes needed for the serialized expression.
      extractConstants(root, literals, strings);

      // If we found a different number of doubles or strings than we allocated slots for, truncate.
      if (literalIndex < extractedDoubleCount) {
        double[] doubles = new double[literalIndex];
        System.arraycopy(literals, 0, doubles, 0, literalIndex);
        literals = doubles;
      }
      if (stringIndex < extractedStringCount) {
        String[] newStrings = new String[stringIndex];
        System.arraycopy(strings, 0, newStrings, 0, stringIndex);
        strings = newStrings;
      }

      // Serialize the AST into bytecode and copy over.
      bytes = new byte[byteCount];
      serialize(root, bytes);
      // Every byte counted while parsing and extracting must be written exactly once; a mismatch
      // means the byte accounting has drifted.
      assert byteIndex == byteCount;

    } catch (Exception ex) {
      // If any errors occurred during serialization, generate a detailed report of what the internal state looked like so that
      // the problem can be fixed. The expression itself is serialized to Java String escaped form.
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append("An exception occurred during serialization of the AST.  rawExpression=\"");
      stringBuilder.append(StringEscapeUtils.escapeJava(expression));
      stringBuilder.append("\", bc=");
      // Serialize the bytecodes as hex digits (2 digits per byte).
      if (bytes == null) {
        stringBuilder.append("null");
      } else {
        for (int i = 0; i < bytes.length; ++i) {
          byte b = bytes[i];
          // The mask after the shift drops sign extension, so a negative byte such as 0xAB prints
          // as "AB" and not as an out-of-range index.
          stringBuilder.append(HEX_DIGITS[(b >> 4) & 0xf]).append(HEX_DIGITS[b & 0xf]);
        }
      }
      // Serialize the literals into human-readable form.
      stringBuilder.append(", literals=[");
      for (int i = 0; i < literals.length; ++i) {
        if (i > 0) stringBuilder.append(',');
        stringBuilder.append(literals[i]);
      }
      stringBuilder.append("], strings=[");
      for (int i = 0; i < strings.length; ++i) {
        if (i > 0) stringBuilder.append(',');
        stringBuilder.append('"').append(StringEscapeUtils.escapeJava(strings[i])).append('"');
      }
      stringBuilder.append("], flags=");
      stringBuilder.append(flags);
      stringBuilder.append(", parseResultFlags=");
      stringBuilder.append(parseResultFlags);
      stringBuilder.append(", AST=");
      root.appendTo(stringBuilder);
      throw new ExpressionException(stringBuilder.toString(), ex);
    }

    // Transfer the literals, strings, and bytecodes to the destination CompiledExpression object.
    result.initialize(literals, strings, bytes, parseResultFlags);
  }

  /**
   * Recursively insert all constants and string lookups in this tree (starting at the given node and moving right to walk through all
   * child trees) into the appropriate lookup tables, turning nodes whose value is already in a table into index lookups. In doing
   * so, calculate the total number of bytes needed to store the serialized expression. This method is not thread-safe by itself.
   */
  private void extractConstants(ExprNode node, double[] doubles, String[] strings) {
    // The walk follows the same order as serialize: the node first, then its left subtree by
    // recursion, then the right chain by iteration. Table indexes therefore follow the order in
    // which the bytes are emitted.
    do {
      // If the node is a handle to a double value, reuse an equal entry of the const table or add the constant to it.
      if (node.opcode == 26 && !reuseLiteral(node, doubles)) {
        // The constant was not found in the table, so stick it in the first empty slot of the {@code doubles} array.
        doubles[literalIndex++] = node.constant;
      }

      // If the node is a string, reuse an equal entry of the string table or add the string to it.
      if (node.text != null && (node.opcode != 27 || !reuseString(node, strings))) {
        strings[stringIndex++] = node.text;
      }

      // Recurse through the AST adding constants and string lookups to the tables.
      if (node.left != null) {
        extractConstants(node.left, doubles, strings);
      }

      // Iterate to the right and evaluate that tree too.
      node = node.right;
    } while (node != null);
  }

  /**
   * Check to see if this node can merge its literal value into one that's already in the literals table. Switch the node to an
   * index lookup and return true if so. Otherwise, return false.
   */
  private boolean reuseLiteral(ExprNode node, double[] doubles) {
    double value = node.constant;
    // Look for the literal in the constant cache. Only the first 127 entries of the table are searched.
    int populatedCount = literalIndex;
    // Indexes are written as a single signed byte operand, so only slots 0 to 126 can be
    // referenced. A value that first appears later is stored again rather than reused.
    if (populatedCount > Byte.MAX_VALUE) {
      populatedCount = Byte.MAX_VALUE; // Truncate the search to the beginning of the table if we've collected too many.
    }
    for (int i = 0; i < populatedCount; ++i) {
      // The comparison is exact, so values that differ in the last bit are kept as separate
      // entries.
      if (value == doubles[i]) {
        // Found it. Switch to an index lookup instruction, set the index operand, note that we need an extra byte to
        // encode the instruction (the index), and return to the caller indicating that the literal was found.
        node.opcode = 28;
        node.operand = i;
        ++byteCount;
        return true;
      }
    }
    return false; // We didn't find it
  }

  /**
   * Check to see if this node can merge its string value into one that's already in the strings table. Return true if so.
   * Otherwise, return false.
   */
  private boolean reuseString(ExprNode node, String[] strings) {
    String s = node.text;
    // Look for the string in the lookup cache. Only the first 127 entries of the table are searched.
    int populatedCount = stringIndex;
    if (populatedCount > Byte.MAX_VALUE) {
      populatedCount = Byte.MAX_VALUE; // Truncate the search to the beginning of the table if we've collected too many.
    }
    for (int i = 0; i < populatedCount; ++i) {
      // Identity comparison works for identifiers because parsePrimary interns every lookup
      // string, so equal names share one instance.
      if (s == strings[i]) {
        // Found it. Switch to an index lookup instruction, set the index operand, note that we need an extra byte to
        // encode the instruction (the index), and return to the caller indicating that the string was found.
        node.opcode = 29;
        node.operand = i;
        ++byteCount;
        return true;
      }
    }
    return false; // We didn't find it
  }

  /**
   * Serialize the AST into a byte stream by interpreting the bytecodes in the nodes to produce the stream. Nodes with an opcode of
   * -1 are skipped, since they're just groupings of trees but don't correspond to any particular bytecode instruction. This method
   * is not thread-safe by itself.
   */
  private void serialize(ExprNode node, byte[] bytes) {
    // Emits in preorder: the opcode, its operand if one is set, the left subtree, and then the
    // right siblings in turn. A binary operator therefore comes before its operands.
    do {
      // Spit the opcode and operand
      if (node.opcode != -1) {
        // The cast keeps the low 8 bits, so operands from 128 to 255 stored by setOpcodeByte come
        // out as negative bytes and must be read back as unsigned.
        bytes[byteIndex++] = (byte) node.opcode;
        if (node.operand != -1) {
          bytes[byteIndex++] = (byte) node.operand;
        }
      }
      // Write the left tree to the output stream.
      if (node.left != null) {
        serialize(node.left, bytes);
      }

      // Write the right tree to the output stream.
      node = node.right;
    } while (node != null);
  }

  /**
   * Try to parse a ternary. A ternary is an or node optionally followed by '?' and two or nodes separated by ':'.
   */
  private ExprNode parseTernary() {
    // Only or-expressions are allowed between '?' and ':', so a nested ternary needs parentheses,
    // e.g. "a ? (b ? 1 : 2) : 3".
    ExprNode condition = parseOr();
    if (condition == null) return null;

    // See if we can find a '?'
    char[] chars = expressionChars;
    while (isWhitespace(chars[position]))
      ++position;
    if (chars[position] != '?') return condition;
    ++position;

    // Parse an or node second.
    ExprNode ifTrue = parseOr();
    if (ifTrue == null) throwError("Expected or expression");

    // Looking for the colon
    while (isWhitespace(chars[position]))
      ++position;
    if (chars[position] != ':') throwError("Expected ':'");
    ++position;

    // Parse the last node.
    ExprNode ifFalse = parseOr();
    if (ifFalse == null) throwError("Expected or expression");

    // Group the trues and falses.
    ExprNode trueFalse = allocateNode();
    trueFalse.left = ifTrue;
    trueFalse.right = ifFalse;

    // Create the ternary node, set its operands, and return it.
    ExprNode result = allocateNode();
    setOpcode(result, 30);
    result.left = condition;
    result.right = trueFalse;
    return result;
  }

  /**
   * Try to parse an or operator. We are only looking for one operator, since we're already grouping or operators in parseOr.
   */
  private int matchOrOperator() {
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position]))
      ++position;

    // Look for an or operator
    if (expressionChars[position] == '|') {
      ++position;
      return 39;
    }

    // We didn't find anything
    return -1;
  }

  /**
   * Try to parse an unlimited number of or nodes. No or operand and no ternary basically just runs into this loop and discovers that
   * there's nothing but and nodes.
   */
  private ExprNode parseOr() {
    ExprNode or1 = parseAnd();
    if (or1 == null) return null;
    for (;;) {
      // Now we look for zero or more ands.
      int nextOp = matchOrOperator();
      if (nextOp == -1) return or1;
      // The loop builds a left-leaning tree, so "a|b|c" groups as "(a|b)|c".
      ExprNode or2 = parseAnd();
      if (or2 == null) throwError("Expected and expression");
      ExprNode result = allocateNode();
      setOpcode(result, nextOp);
      result.left = or1;
      result.right = or2;
      or1 = result;
    }
  }

  /**
   * Try to parse an and operator. We are only looking for one operator, since we're already grouping and operators in parseAnd.
   */
  private int matchAndOperator() {
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position]))
      ++position;

    // Look for an and operator
    if (expressionChars[position] == '&') {
      ++position;
      return 38;
    }
    return -1;
  }

  /**
   * Try to parse an unlimited number of and nodes. No and operand will just run into this loop and discover that there's nothing but
   * equality/relational nodes.
   */
  private ExprNode parseAnd() {
    ExprNode and1 = parseEquality();
    if (and1 == null) return null;
    for (;;) {
      // Now we look for zero or more equalities.
      int nextOp = matchAndOperator();
      if (nextOp == -1) return and1;
      ExprNode and2 = parseEquality();
      if (and2 == null) throwError("Expected equality expression");
      ExprNode result = allocateNode();
      setOpcode(result, nextOp);
      result.left = and1;
      result.right = and2;
      and1 = result;
    }
  }

  /**
   * Try to parse an equality node. No equality really just operates like a path-through for relational operations.
   */
  private ExprNode parseEquality() {
    ExprNode eq1 = parseRelational();
    if (eq1 == null) return null;

    // See if we can find an '==' operator.
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position]))
      ++position;
    // Only one equality operator is taken, so "a==b==c" stops after "a==b".
    if (expressionChars[position] == '=' && expressionChars[position + 1] == '=') {
      position += 2;
      ExprNode eq2 = parseRelational();
      if (eq2 == null) throwError("Expected relational expression");
      ExprNode result = allocateNode();
      setOpcode(result, 31);
      result.left = eq1;
      result.right = eq2;
      return result;
    }

    // See if we see a '!=' or '<>' operator.
    if (expressionChars[position] == '!' && expressionChars[position + 1] == '=' || expressionChars[position] == '<' && expressionChars[position + 1] == '>') {
      position += 2;
      ExprNode eq2 = parseRelational();
      if (eq2 == null) throwError("Expected relational expression");
      ExprNode result = allocateNode();
      setOpcode(result, 32);
      result.left = eq1;
      result.right = eq2;
      return result;
    }

    // We didn't find one, so we just return the thing itself.
    return eq1;
  }

  /**
   * Try to parse a relational node. This is a node composed of an additive expression optionally followed by a relational operator
   * and another additive expression.
   */
  private ExprNode parseRelational() {
    ExprNode rel1 = parseAdditive();
    if (rel1 == null) return null;

    // See if we can find a relational operator.
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position]))
      ++position;
    int opcode;
    if (expressionChars[position] == '>') {
      if (expressionChars[position + 1] == '=') {
        opcode = 36;
        position += 2;
      } else {
        opcode = 34;
        ++position;
      }
    } else if (expressionChars[position] == '<') {
      if (expressionChars[position + 1] == '=') {
        opcode = 35;
        position += 2;
      } else if (expressionChars[position + 1] == '>') {
        return rel1;
      } else {
        opcode = 33;
        ++position;
      }
    } else
      return rel1;
    // Next we're concerned with whether we can find another additive node.
    ExprNode rel2 = parseAdditive();
    if (rel2 == null) throwError("Expected polynomial");
    ExprNode result = allocateNode();
    setOpcode(result, opcode);
    result.left = rel1;
    result.right = rel2;
    return result;
  }

  /**
   * Try to parse an additive node. This is basically just an unlimited number of polynomial or term nodes concatenated by + and -
   * operators.
   */
  private ExprNode parseAdditive() {
    ExprNode additive = parseMultiplicative();
    if (additive == null) return null;

    // We'll try to parse as many polynomials/terms as we can accumulate.
    for (;;) {
      int nextOp = matchAdditiveOperator();
      if (nextOp == -1) return additive;
      ExprNode addition2 = parseMultiplicative();
      if (addition2 == null) throwError("Expected term");
      if (additive == null) {
        additive = addition2;
        continue;
      }
      ExprNode result = allocateNode();
      setOpcode(result, nextOp);
      result.left = additive;
      result.right = addition2;
      additive = result;
    }
  }

  /**
   * Match an additive operator. We look for either '+' or '-'
   */
  private int matchAdditiveOperator() {
    while (isWhitespace(expressionChars[position]))
      ++position;
    // See if we got a '+' or a '-'
    switch (expressionChars[position]) {
    case '+':
      ++position;
      return 40;
    case '-':
      ++position;
      return 41;
    default:
      return -1;
    }
  }

  /**
   * Try to parse a multiplicative node (a polynomial). This is a bunch of unary nodes concatenated together with *, / and % operators
   * or implied multiplications.
   */
  private ExprNode parseMultiplicative() {
    ExprNode additive = parseUnary();
    if (additive == null) return null;

    int nextOp = -1;
    for (;;) {
      // Try to match a multiplicative operator.
      nextOp = matchMultiplicativeOperator(nextOp, additive);
      if (nextOp == -1) return additive;
      // Opcode 12 is the small constant 1 (value + 11), so "1/x" becomes a single node whose right
      // child is x.
      if (nextOp == 45 && additive.opcode == 12) {
        // Turn "1 / x" into an inverse node.
        additive.opcode = 47;
        additive.right = parseUnary();
        if (additive.right == null) {
          throwError("Expected unary expression");
        }
      } else {
        // Group the operands under the operator.
        ExprNode addition2 = parseUnary();
        if (addition2 == null) throwError("Expected unary expression");
        ExprNode result = allocateNode();
        setOpcode(result, nextOp);
        result.left = additive;
        result.right = addition2;
        additive = result;
      }
    }
  }

  /**
   * Consume a multiplicative operator. This is either one of the explicit '*', '%', or '/', or an implied multiplication. Since it's
   * difficult to detect implied multiplications (and therefore impossible to distinguish them from syntax errors), we take a few wild
   * stabs to test out this theory. We consider the implied multiplication to be found if
   * <ul>
   * <li>there was no previous operator, the current node is a constant and we're looking at an identifier start character (e.g.
   * "5x").
   * <li>the previous operator was a multiplication whose right operand is a constant and we're looking at an identifier start
   * character (e.g. "x*2y").
   * </ul>
   */
  private int matchMultiplicativeOperator(int lastOp, ExprNode lastNode) {
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position]))
      ++position;
    switch (expressionChars[position]) {
    case '*':
      ++position;
      return 44;
    case '/':
      ++position;
      return 45;
    case '%':
      ++position;
      return 46;
    }
    // Look for implied multiplications
    if (lastOp == -1) {
      if (isConstantNode(lastNode) && isIdentifierStart(expressionChars[position])) {
        return 44;
      }
    } else if (lastOp == 44) {
      // We'll allow something like "x*2y" as well.
      if (isConstantNode(lastNode.right) && isIdentifierStart(expressionChars[position])) {
        return 44;
      }
    }
    return -1;
  }

  /**
   * Try to parse a unary operation. This is either an explicit '!', '+', or '-', or a power.
   */
  private ExprNode parseUnary() {
    // Unary operators bind looser than '^', so "-2^2" negates the result of 2^2.
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position]))
      ++position;
    switch (expressionChars[position]) {
    case '!': {
      ++position;
      ExprNode not1 = allocateNode();
      setOpcode(not1, 37);
      not1.left = parseUnary();
      if (not1.left == null) throwError("Expected unary expression");
      return not1;
    }
    case '-': {
      // Parse a nested unary operator
      ++position;
      ExprNode negation1 = parseUnary();
      if (negation1 == null) throwError("Expected unary expression");
      // If we got a numeric constant, negate the constant itself.
      if (isConstantNode(negation1)) {
        // Small integer opcodes are re-encoded as the opcode of the negated value, so negating a
        // constant adds no node and no bytes.
        if (negation1.opcode <= 21 && negation1.opcode > 0) {
          negation1.opcode = 11 - CompiledExpression.toFunctionIndex(negation1.opcode);
        } else if (negation1.opcode == 23 || negation1.opcode == 24) {
          // A positive inline byte becomes the negative form with the same magnitude operand. For
          // example, 100 (23, 100) becomes -100 (25, 100).
          negation1.opcode = 25;
        } else if (negation1.opcode == 25) {
          // Negating a negative value gives the positive form. A magnitude below 128 fits opcode
          // 23; one of 128 or more needs the unsigned form 24, e.g. -200 becomes 24 with operand
          // 200.
          int si = negation1.operand & 0x80;
          if (si == 0)
            negation1.opcode = 23;
          else
            negation1.opcode = 24;
        } else {
          // Only opcodes 26 and 28 reach this line. The change is to node.constant alone, so the
          // opcode and operand are left as they are.
          negation1.constant = -negation1.constant;
        }
      } else {
        ExprNode negation2 = allocateNode();
        setOpcode(negation2, 42);
        negation2.left = negation1;
        return negation2;
      }
      return negation1;
    }
    case '+':
      ++position;
      ExprNode valueOf = parseUnary();
      if (valueOf == null) throwError("Expected unary expression");
      return valueOf;
    default:
      return parsePower();
    }
  }

  /**
   * Try to parse a power. This is a primary with an explicit '^' with some other power to the right.
   */
  private ExprNode parsePower() {
    // The exponent is parsed by recursion into parsePower, which makes '^' right-associative:
    // "2^3^2" means 2^(9).
    ExprNode power1 = parsePrimary();
    if (power1 == null) return null;
    char[] expressionChars = this.expressionChars;
    while (isWhitespace(expressionChars[position])) {
      ++position;
    }
    if (expressionChars[position] == '^') {
      ++position;

      if (power1.opcode == 22 && power1.operand == 1) {
        // This base is replaced by a single opcode applied to the exponent, which drops the operand byte.
        power1.opcode = 53;
        power1.operand = -1;
        // The operand byte that was counted for this node is removed, because the new opcode takes
        // no operand.
        --byteCount;
        power1.left = parsePower();
        if (power1.left == null) {
          throwError("Expected exponential expression");
        }
        return power1;
      } else if (power1.opcode == 13) {
        // A base of 2 is replaced by its own opcode applied to the exponent.
        power1.opcode = 54;
        power1.left = parsePower();
        if (power1.left == null) {
          throwError("Expected exponential expression");
        }
        return power1;
      }
      ExprNode power2 = parsePower();
      if (power2 == null) throwError("Expected exponential expression");

      // Exponents of 2 and 3 are replaced by their own opcodes applied to the base.
      if (power2.opcode == 13) {
        power2.opcode = 103;
        power2.left = power1;
        return power2;
      } else if (power2.opcode == 14) {
        power2.opcode = 104;
        power2.left = power1;
        return power2;
      }

      // Group the exponentials.
      ExprNode result = allocateNode();
      setOpcode(result, 52);
      result.left = power1;
      result.right = power2;
      return result;
    }
    return power1;
  }

  /**
   * Attempts to parse a primitive value, variable, function call, or nested parenthesized expression. The arity of function calls is
   * validated here, and adjusted as needed for functions that accept variable numbers of parameters.
   */
  private ExprNode parsePrimary() {
    char[] chars = expressionChars;
    while (isWhitespace(chars[position]))
      ++position;
    // First, test for a nested paren grouping.
    if (chars[position] == '(') {
      ++position;
      // Beautiful recursion.
      ExprNode recursive = parseTernary();
      if (recursive == null) throwError("Expected expression");
      // Whitespace before ')' was already skipped inside parseTernary, so a direct check is enough
      // here.
      if (chars[position] == ')') {
        ++position;
        return recursive;
      } else
        throwError("Expected ')'");
    }

    // Test to see if we got an identifier or function call. If we don't see one of those, we just fall out of
    // this block and look for a numeric literal instead.
    if (isIdentifierStart(expressionChars[position])) {
      int spellStartLocation = position;
      ++position;
      // Periods count as identifier chars, so dotted names such as "a.b" form a single lookup.
      while (isIdentifierPart(expressionChars[position]))
        ++position;
      int spellLimitLocation = position;
      while (isWhitespace(expressionChars[position]))
        ++position;
      if (chars[position] == '(') {
        ++position;
        final int spellLength = spellLimitLocation - spellStartLocation;
        // Oops, we got a function call. Not sure if this function is really valid, though.
        FunctionSignature sig = FunctionTable.find(chars, spellStartLocation, spellLength);
        if (sig == null) {
          throw new ExpressionParseException("Unrecognized function: " + new String(expressionChars, spellStartLocation, spellLength), expression, spellStartLocation, spellLength);
        }
        // We have a real, live function!
        ExprNode node = allocateNode();
        setOpcode(node, sig.opcode);
        // A non-negative variant is stored through setOpcode; since the opcode is already set, it
        // becomes the operand byte.
        if (sig.variant != -1) {
          setOpcode(node, sig.variant);
        }

        if (sig.opcode == 105 || sig.opcode == 106 || sig.opcode == 107) {
          // Random functions need bit 4 in the caller's flags, and their use is recorded in the
          // result flags.
          if ((flags & 4) == 0) {
            throw new ExpressionParseException("Random functions are not allowed in this expression", expression, spellStartLocation, spellLength);
          }
          parseResultFlags |= 0x40;
        }

        // Parse a series of nested expressions as the parameters for this function as long as we can.
        int realParamCount = 0;
        int start = spellStartLocation;
        for (;;) {
          // Skip whitespace
          while (isWhitespace(expressionChars[position]))
            ++position;
          // The error span starts at the first parameter, or at the first one past the declared
          // arity, to mark where a count mismatch begins.
          if (realParamCount == 0 || realParamCount == sig.arity) {
            // Keep tabs on the last next non-whitespace character, in case the exception needs that location for a good error message.
            start = position;
          }
          // Parse a nested expression.
          ExprNode parameter = parseTernary();
          if (parameter == null) {
            // We didn't get any parameters! Is this legal? Skip out of the loop if so.
            if (realParamCount == 0) break;
            throwError("Expected parameter");
          }
          // We got a parameter!
          ++realParamCount;
          // Store the parameter in either the first or second parameter slot in the ExprNode.
          if (node.left == null) {
            node.left = parameter;
          } else if (node.right == null) {
            node.right = parameter;
          } else {
            // If we got more than two parameters, put the new parameter on the right side and give the former
            // node a new right child. This will expand down the right side until no more parameters are found.
            ExprNode newRight = allocateNode();
            newRight.left = node.right;
            newRight.right = parameter;
            node.right = newRight;
          }
          // Look for a comma
          while (isWhitespace(expressionChars[position]))
            ++position;
          if (chars[position] == ',') {
            ++position;
            continue;
          }
          break; // No comma. No more parameters. Break out of the infinite loop.
        }
        // We've exited the loop of parameter grouping. Skip over any trailing whitespace and check for the need to match
        // closing parentheses. Die if we aren't lucky.
        while (isWhitespace(expressionChars[position]))
          ++position;
        if (chars[position] == ')') {
          ++position;
        } else
          throwError("Expected end of parameter list");
        // Ensure that we have the correct number of parameters. If the function has a known number of parameters and we
        // don't match that value, then complain.
        if (sig.arity == -1) {
          // Functions with an arity of -1 accept a variable number of parameters, which is stored in a single byte operand.
          if (realParamCount > Byte.MAX_VALUE) {
            throw new ExpressionParseException(new String(expressionChars, spellStartLocation, spellLength) + " cannot have more than " + Byte.MAX_VALUE + " parameters, but " + realParamCount + " were found.", expression, start, position - start);
          }
          // Some functions have dedicated opcodes or parameter rules for particular parameter counts.
          switch (node.opcode) {
          case 86:
            // Two and three parameters keep a fixed-arity opcode. Any other count uses opcode 87
            // with the count as operand, wrapped in a node of opcode 55.
            if (realParamCount == 2) {
              node.opcode = 85;
            } else if (realParamCount != 3) {
              // Any other count uses the variadic opcode, wrapped in an opcode 55 node.
              node.opcode = 87;
              setOpcode(node, realParamCount);
              ExprNode wrapper = allocateNode();
              setOpcode(wrapper, 55);
              wrapper.left = node;
              return wrapper;
            }
            break;
          case 100:
            if (realParamCount == 2) {
              node.opcode = 95;
            } else if (realParamCount == 3) {
              node.opcode = 97;
            } else {
              setOpcode(node, realParamCount);
            }
            break;
          case 101:
            if (realParamCount == 2) {
              node.opcode = 96;
            } else if (realParamCount == 3) {
              node.opcode = 98;
            } else {
              setOpcode(node, realParamCount);
            }
            break;
          case 110:
            if (realParamCount == 3) {
              // Three parameters clamp the value to the range (min, max).
            } else if (realParamCount == 5) {
              // Five parameters additionally map the range onto (mappedMin, mappedMax).
              node.opcode = 114;
            } else {
              throw new ExpressionParseException(new String(expressionChars, spellStartLocation, spellLength) + " must have exactly 3 (value, min, max) or 5 parameters (value, min, max, mappedMin, mappedMax), but " + realParamCount + " were found.", expression, start, position - start);
            }
            break;
          case 115:
            if (realParamCount >= 3) {
              // The first parameter is the index, so the operand counts only the values.
              setOpcode(node, realParamCount - 1);
            } else {
              throw new ExpressionParseException(new String(expressionChars, spellStartLocation, spellLength) + " must have at least 3 parameters (index, v0, v1, ...), but " + realParamCount + " were found.", expression, start, position - start);
            }
            break;
          default:
            // Other variadic functions store the parameter count as their operand.
            setOpcode(node, realParamCount);
            break;
          }
        } else if (realParamCount != sig.arity) {
          throw new ExpressionParseException(new String(expressionChars, spellStartLocation, spellLength) + " requires " + sig.arity + " parameters, but " + realParamCount + " were found.", expression, start, position - start);
        }
        return node;
      }

      // Not a function call. Create a string lookup node for the identifier.
      ExprNode lookup = allocateNode();
      setOpcode(lookup, 27);
      // Bit 2 takes priority over bit 1. Folding rewrites the shared buffer before the string is
      // copied out, so the interned name is already folded.
      if ((flags & 2) != 0) {
        // Force the identifier to upper case.
        for (int i = spellStartLocation; i < spellLimitLocation; ++i) {
          char c = chars[i];
          // Skip this character if it's not a lower case letter.
          if (c > '`' && c < '{') {
            chars[i] = (char) (c - 'a' + 'A');
          }
        }
        parseResultFlags |= 0x10;
      } else if ((flags & 1) != 0) {
        // Force the identifier to lower case.
        for (int i = spellStartLocation; i < spellLimitLocation; ++i) {
          char c = chars[i];
          // Skip this character if it's not an upper case letter.
          if (c > '@' && c < '[') {
            chars[i] = (char) (c + ('a' - 'A'));
          }
        }
        parseResultFlags |= 8;
      } else {
        // Record whether the identifier is upper case, lower case, or mixed case.
        boolean sawUppercase = false;
        boolean sawLowercase = false;
        for (int i = spellStartLocation; i < spellLimitLocation; ++i) {
          char c = expressionChars[i];
          if (c >= 'A' && c <= 'Z') {
            sawUppercase = true;
          } else if (c >= 'a' && c <= 'z') {
            sawLowercase = true;
          }
        }
        if (sawUppercase && !sawLowercase) {
          parseResultFlags |= 0x10;
        }
        if (!sawUppercase && sawLowercase) {
          parseResultFlags |= 8;
        }
        if (sawUppercase && sawLowercase) {
          parseResultFlags |= 0x20;
        }
      }
      // Interning is what lets reuseString match equal names by identity.
      setString(lookup, new String(expressionChars, spellStartLocation, spellLimitLocation - spellStartLocation).intern());
      return lookup;
    }

    // We didn't get a lookup or function call, so we're presumably dealing with a numeric literal. Set up accumulators.
    double d = 1;
    double rhs;
    // Test for either a digit or a decimal point (as the leading character).
    boolean digit = isDigit(expressionChars[position]);
    if (digit) {
      rhs = chars[position] - '0';
      // Accumulate until we run out of digit characters.
      ++position;
      // There is no exponent syntax; digits accumulate in a double, so very long literals lose
      // precision.
      while (isDigit(expressionChars[position])) {
        rhs *= 10;
        rhs += expressionChars[position] - '0';
        ++position;
      }
      // Test for the terminating fractional component.
      if (chars[position] == '.') {
        ++position;
        while (isDigit(expressionChars[position])) {
          rhs *= 10;
          rhs += expressionChars[position] - '0';
          d *= 10;
          ++position;
        }
      }
      // Divide out the fractional digits, and create and return a constant node for the value.
      rhs /= d;
      return makeConstantNode(rhs);
    }
    // Test for a leading decimal point.
    if (chars[position] == '.') {
      // Next loop a little differently - we'll only allow fractional digits.
      rhs = 0;
      ++position;
      while (isDigit(expressionChars[position])) {
        rhs *= 10;
        rhs += expressionChars[position] - '0';
        d *= 10;
        ++position;
      }
      // Divide out the fractional digits, and create and return a constant node for the value.
      rhs /= d;
      return makeConstantNode(rhs);
    }
    // Couldn't find a literal, so we must be dealing with some garbage. Return a NULL to signal this case.
    return null;
  }

  private void throwError(String errorMessage) {
    throw new ExpressionParseException(errorMessage, expression, position, 1);
  }

  /**
   * Returns the next available ExprNode from the evaluation cache, creating and adding if needed. The returned node is initialized to
   * contain default values (e.g. -1 for {@link ExprNode#opcode} and {@link ExprNode#operand}, null for {@link ExprNode#left} and
   * {@link ExprNode#right}, 0 for {@link ExprNode#constant}, and null for {@link ExprNode#text}).
   */
  private ExprNode allocateNode() {
    ExprNode retval;
    // Nodes are never released during a parse; the index is only reset at the start of the next
    // parse.
    int index = this.nodePoolIndex++;
    if (index >= this.nodePool.length) {
      // Get more room in the node pool
      ExprNode[] newNodePool = new ExprNode[(index + 1) << 1];
      System.arraycopy(this.nodePool, 0, newNodePool, 0, this.nodePool.length);
      this.nodePool = newNodePool;
    }
    retval = this.nodePool[index];
    // Allocation just skipped past what had been allocated. Allocate any null elements
    if (retval == null) {
      retval = new ExprNode((byte) 0);
      this.nodePool[index] = retval;
    }
    // Set all the default values to get rid of any data from previous parses (before sending the node out into the wild)
    retval.opcode = -1;
    retval.operand = -1;
    retval.constant = 0;
    retval.text = null;
    retval.left = null;
    retval.right = null;
    return retval;
  }

  /**
   * Sets the node's opcode to the given value if not already set, else sets the node's operand to the given value. Each call
   * accounts for one byte in the bytecode stream.
   * 
   * @param value This must be a valid single byte, otherwise an AssertionError will be thrown (if assertions are enabled.)
   */
  private void setOpcode(ExprNode node, int value) {
    assert value >= 0 && value <= Byte.MAX_VALUE;
    // The first call on a node sets the opcode and the second sets the operand. Callers rely on
    // this order, e.g. for opcode 23 followed by its value.
    if (node.opcode == -1) {
      node.opcode = value;
    } else {
      node.operand = value;
    }
    // Each call adds exactly one byte to the serialized size.
    ++byteCount;
  }

  /**
   * Like {@link #setOpcode(ExprNode, int)} but takes an unsigned byte instead of just a signed byte (so any value between 0 and 255, inclusive).
   * This is used for the operands of large integer constants.
   */
  private void setOpcodeByte(ExprNode node, int value) {
    assert value >= 0 && value <= 255;
    if (node.opcode == -1) {
      node.opcode = value;
    } else {
      node.operand = value;
    }
    ++byteCount;
  }

  /**
   * Store the given value as a constant literal in the node.
   */
  private void setLiteral(ExprNode node, double value) {
    node.constant = value;
    ++literalCount;
  }

  /**
   * Store the given string as a lookup value for the node.
   */
  private void setString(ExprNode node, String value) {
    node.text = value;
    ++stringCount;
  }

  /**
   * Creates a node containing the given value as a constant. The returned node uses opcode 26 (with the value as its
   * {@link ExprNode#constant}) for non-integer or large values, or one of the integer opcodes (for integers), so that literals can be
   * inlined into the bytecode stream when possible.
   */
  private ExprNode makeConstantNode(double data) {
    ExprNode result = allocateNode();
    // Test for special case cases. Integer values between -255 and 255 (inclusive) have special cases for them.
    if (data >= -255 && data <= 255 && Math.rint(data) == data) {
      // We have an integer constant. Store it directly in the bytecode stream.
      int intData = (int) data;
      // If the integer happens to be within the range [-10, 10], then we can store it by itself as an opcode rather than
      // consuming space in the constants array.
      int smallOpcode = intData + 11;
      // Values from -10 to 10 map to opcodes 1 to 21, as value + 11.
      if (smallOpcode <= 21 && smallOpcode > 0) {
        setOpcode(result, smallOpcode);
      } else if (intData > 0) {
        // 127 takes the unsigned form, so opcode 23 carries only 11 to 126. Values of -11 and
        // below go to opcode 25 with their magnitude.
        if (intData < 127) {
          setOpcode(result, 23);
          setOpcode(result, intData);
        } else {
          setOpcode(result, 24);
          setOpcodeByte(result, intData);
        }
      } else {
        setOpcode(result, 25);
        setOpcodeByte(result, -intData);
      }
    } else {
      // Non-integer or out-of-range constant. Store it in the literal table.
      setOpcode(result, 26);
      setLiteral(result, data);
    }
    return result;
  }

  /**
   * Test whether the node should be considered as constant, by checking whether its opcode is one of the constant opcodes.
   */
  private static boolean isConstantNode(ExprNode node) {
    int opcode = node.opcode;
    // Opcode 28 is included so that literals turned into index lookups still count as constants,
    // and opcode 22 is not in the list.
    return opcode <= 21 && opcode > 0 || opcode == 23 || opcode == 24 || opcode == 25 || opcode == 26 || opcode == 28;
  }

  /**
   * Returns true if the character can be used for the first character in an identifier (a letter, an underscore or a dollar-sign).
   */
  private static boolean isIdentifierStart(char c) {
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '_' || c == '$';
  }

  /**
   * Returns true if the character may be a part of an identifier (that is, it's a decimal digit, a letter, a dollar-sign, a period or
   * an underscore).
   */
  private static boolean isIdentifierPart(char c) {
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.' || c == '$';
  }

  /**
   * Returns true iff the given character is a tab or a space.
   */
  private static boolean isWhitespace(char c) {
    // Newlines and carriage returns are not whitespace, so they end the parse with an error.
    return c == ' ' || c == '\t';
  }

  /**
   * Returns true iff the given character is a digit between 0-9, inclusive.
   */
  private static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }
}
