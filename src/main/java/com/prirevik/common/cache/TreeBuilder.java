/*
 * Turns parsed table entries into a RuleSet. load reads each entry into a DropRow on the
 * DropTableNode named by its title, parsing the quantity, the effect syntax, the condition syntax
 * and the weight kind, then has every node resolve its weights; parse problems are printed to
 * output and recorded in hasErrors or hasWarnings rather than thrown. The behavior source must be
 * set before load, since condition parsing and static weight resolution query it. build then wraps
 * the result in a new RuleSet, reload writes it into an existing one and rebuilds the rule sets
 * that depend on it, and validate checks nodes, roots and unused names through a
 * ValidationContext.
 */
package com.prirevik.common.cache;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import com.prirevik.common.i18n.RuleRegistry;
import com.prirevik.common.util.StringParser;

public final class TreeBuilder<C extends Typed> {
    /**
     * Filled by each node's resolveWeights and handed to the RuleSet as its rule list.
     */
    private List<DropTableNode> nodeList;

    Grammar<C> behaviorSource;
    /**
     * One node per entry title; rows of entries sharing a title are appended to the same node in
     * entry order.
     */
    Map<String, DropTableNode> nodes = new HashMap<>();

    /**
     * Other rule sets referenced by statically resolved external nodes; build and reload make the
     * result a child of each.
     */
    Set<RuleSet<?>> tables = new HashSet<>();
    boolean hasErrors;
    boolean hasWarnings;

    /**
     * Rank of the entry being parsed, used by logError and the Try warning to label messages.
     */
    private int currentRow;

    // Row numbers seen so far, used to report duplicate rows.
    private Set<Integer> rowNumbers;

    PrintWriter output;

    /**
     * Prefix for ValidationContext messages; while it is null those messages are not printed,
     * though the error and warning flags are still set.
     */
    String currentContext;

    {
        // By default we stream to stderr.
        output = new PrintWriter(System.err, true);
        rowNumbers = new HashSet<>();
        nodeList = new ArrayList<>();
    }

    public final void setBehaviorSource(Grammar<C> grammar) {
        // The grammar is combined with the default behavior registry in a FallbackLookup, which
        // every later lookup in this builder goes through.
        RuleRegistry defaults = DefaultBehaviorTable.getBehaviors();
        this.behaviorSource = new FallbackLookup<C>(grammar, defaults);
    }

    public final void setOutput(PrintWriter out) {
        this.output = out;
    }

    /**
     * Lists each rule set of the source preceded by its imports, skipping any already listed.
     * Example: A importing X and B importing X and A give [X, A, B].
     */
    private List<RuleSet<?>> collectTables() {
        List<RuleSet<?>> tables = new ArrayList<>();
        for (RuleSet<? super C> table : this.behaviorSource.getRuleSets()) {
            for (RuleSet<?> parent : table.imports) {
                if (!tables.contains(parent))
                    tables.add(parent);
            }
            if (!tables.contains(table))
                tables.add(table);
        }
        return tables;
    }

    public final void load(EntryList entryList) {
        for (RuleEntry current : entryList.getEntries()) {
            currentRow = current.getRank();
            // A duplicate rank is reported but the entry is still parsed and added.
            if (!rowNumbers.add(currentRow)) {
                logError("Duplicate rows with the same row number.");
            }

            try {
                DropTableNode e = this.getOrCreateNode(current.getTitle());
                DropRow next = new DropRow();
                next.order = current.getRank();
                next.weightFormula = this.parseQuantity(current.getDetail());

                Effect success;
                String successStr = current.getNote();
                // Branching syntax: splitting "?A?B?C" with limit -1 gives ["", "A", "B", "C"],
                // the empty first piece coming from the leading '?', so exactly three question
                // marks are required; A is parsed as a condition, B and C as effects.
                if (successStr.startsWith("?")) {
                    String[] temp = successStr.split("\\?", -1);
                    if (temp.length != 4) {
                        logError("Branching Node '" + successStr
                                + "' has the wrong number of question marks. It should be in the form of '? Behavior ? True Branch ? False Branch'");
                        success = Effect.NONE;
                    } else {
                        Condition test = this.parseCondition(temp[1]);
                        Effect pass = parseBehavior(temp[2]);
                        Effect fail = parseBehavior(temp[3]);
                        success = new ConditionalEffect(test, pass, fail);
                    }
                } else {
                    success = this.parseBehavior(successStr);
                }
                next.action = success;
                next.check = this.parseCondition(current.getExtra());

                String scaleStr = current.getSummary();
                // Substring tests with auto checked first: "auto x 3" becomes AUTO with scale 3,
                // "dynamic" becomes DYNAMIC with scale 1, and "5" becomes FIXED with weight 5.
                next.kind = (scaleStr.contains("auto") ? RowKind.AUTO : (scaleStr.contains("dynamic") ? RowKind.DYNAMIC : RowKind.FIXED));
                if (next.kind == RowKind.FIXED) {
                    next.weight = this.parseWeight(current.getSummary());
                } else {
                    next.scale = this.parseAutoWeight(current.getSummary());
                }

                e.rows.add(next);

            } catch (RuleException e) {

                logError(e.getMessage());
            }
        }
        // Weights are resolved once all entries are read, in HashMap order over the nodes.
        for (Map.Entry<String, DropTableNode> node : this.nodes.entrySet()) {
            node.getValue().resolveWeights(this, nodeList, node.getKey());
        }
    }

    public final RuleSet<C> build() {
        RuleSet<C> result = new RuleSet<>(nodes, behaviorSource, tables, nodeList, collectTables());
        // Each referenced table lists the new set among its children, which reload later follows
        // to find dependents.
        for (RuleSet<?> rt : tables) {
            rt.children.add(result);
        }
        return result;
    }

    /**
     * Updates the given RuleSet in place from this builder's parsed state, so existing references
     * to it see the new rules. It is unlinked from its old parents' child lists and linked to the
     * new ones before parents is replaced.
     */
    public final void reload(RuleSet<C> previous) {
        previous.rulesByName = nodes;
        for (RuleSet<?> parents : previous.parents) {
            parents.children.remove(previous);
        }
        for (RuleSet<?> parents : tables) {
            parents.children.add(previous);
        }
        previous.parents = tables;
        previous.rules = nodeList;
        previous.imports = collectTables();

        // visitTables yields the dependents in post-order with previous last; previous is removed
        // and the rest walked backwards so a set is rebuilt before the sets below it. Example: P
        // with child Q, Q with child R gives [R, Q, P], then Q is rebuilt, then R.
        List<RuleSet<?>> order = new ArrayList<>();
        visitTables(previous, order, new IdentityHashMap<RuleSet<?>, Void>());
        order.remove(order.size()-1);
        for (int i = order.size()-1; i >= 0; i--) {
            RuleSet<?> table = order.get(i);
            // Each dependent is rebuilt by a fresh builder, whose messages go to its default
            // stderr writer.
            TreeBuilder<C> nextBuilder = new TreeBuilder<>();
            nextBuilder.merge((RuleSet<C>) table);
        }
    }

    private static void visitTables(RuleSet<?> node, List<RuleSet<?>> output, IdentityHashMap<RuleSet<?>, Void> visited) {
        // The identity map makes a set reachable along several paths visited once.
        if (visited.containsKey(node))
            return;

        for (RuleSet<?> parent : node.children) {
            visitTables(parent, output, visited);
        }
        visited.put(node, null);
        output.add(node);
    }

    /**
     * Re-resolves an existing RuleSet against its own grammar: its rows are copied into new
     * DropRow objects on nodes of this builder, weights are resolved again, and the new node map
     * and list are written back into the same RuleSet.
     */
    private void merge(RuleSet<C> previous) {
        this.behaviorSource = previous.grammar;
        for (Map.Entry<String, DropTableNode> node : previous.rulesByName.entrySet()) {
            DropTableNode tempNode = node.getValue();
            DropTableNode e = this.getOrCreateNode(node.getKey());
            for (DropRow row : tempNode.rows) {
                DropRow next = new DropRow();
                next.check = row.check;
                next.weightFormula = row.weightFormula;
                next.action = row.action;
                next.order = row.order;
                next.weight = row.weight;
                next.scale = row.scale;
                next.kind = row.kind;
                e.rows.add(next);
            }
        }
        for (Map.Entry<String, DropTableNode> node : this.nodes.entrySet()) {
            node.getValue().resolveWeights(this, nodeList, node.getKey());
        }
        previous.rulesByName = nodes;
        previous.rules = nodeList;
    }

    public final void validate() {
        // find any unused nodes
        Set<String> unusedNodes = new HashSet<>();
        // Every node starts as unused; ValidationContext.getRule removes each name it is asked
        // for, and roots are removed below.
        unusedNodes.addAll(this.nodes.keySet());

        Environment2 context = new ValidationContext(this, unusedNodes);

        for (Map.Entry<String, DropTableNode> node : this.nodes.entrySet()) {
            this.currentContext = "with node " + node.getKey();
            node.getValue().validate(context);
        }

        Collection<String> roots;
        // When the source is not valid, every node counts as a root, so no node is reported
        // unused.
        if (behaviorSource.isValid()) {
            roots = behaviorSource.getRuleNames();
        } else {
            roots = this.nodes.keySet();
        }
        unusedNodes.removeAll(roots);
        for (String rootName : roots) {
            DropTableNode root = this.nodes.get(rootName);
            if (root != null) {
                // A null context keeps messages raised while collecting names from being printed;
                // their flags are still set.
                this.currentContext = null;
                NameRegistry allNames = new NameRegistry();
                root.collectNames(context, allNames);
                // Each result name the root can produce is checked against the source, and each
                // variable and value pair from its groups likewise.
                for (String name : allNames.names) {
                    this.currentContext = "when validating root '" + rootName + "' it generates a result of type '" + name + "'";
                    behaviorSource.validate(name, context);
                }
                for (Map.Entry<String, Set<String>> group : allNames.groups.entrySet()) {
                    String var = group.getKey();
                    for (String test : group.getValue()) {
                        this.currentContext = "when validating root '" + rootName + "' it generates a paramter '" + var + "'='" + test + "'";
                        behaviorSource.validateTarget(var, test, context);
                    }
                }
            } else {
                // A missing root is printed directly and sets neither hasErrors nor hasWarnings.
                this.output.println("Missing entries for the root node of name '" + rootName + "'. The DTCode (" + behaviorSource + ") is expecting it.");
            }
            this.currentContext = "";
        }
        for (String unusedNode : unusedNodes) {
            // error() prints as a WARNING and sets hasWarnings, so unused nodes do not make
            // hasErrors true.
            context.error("Unused Node " + unusedNode);
        }
    }

    private void logError(String message) {
        this.output.println("ERROR with row " + this.currentRow + " : " + message);
        this.hasErrors = true;
    }

    final void logRowError(int row, String message) {
        // -1 means the message has no row.
        if (row == -1) {
            this.output.println("ERROR : " + message);
        } else {
            this.output.println("ERROR with row " + row + " : " + message);
        }
        this.hasErrors = true;
    }

    private int parseAutoWeight(String term) {
        // Only the part after the first 'x' is read: "auto" gives 1, "auto x 3" gives 3, and "auto
        // x 2 x 9" gives 2; an unparsable number is logged and gives 1.
        String[] batches = term.split("x");
        if (batches.length == 1) {
            return 1;
        }

        try {
            return Integer.parseInt(batches[1].trim());
        } catch (NumberFormatException ex) {
            this.logError("Confusing weight. auto weights should either be just 'auto' or 'auto x <integer value>'.");
            return 1;
        }
    }

    private int parseWeight(String term) {
        try {
            // The whole summary must be an integer; Integer.parseInt rejects surrounding spaces,
            // so " 5" is logged and becomes 1.
            return Integer.parseInt(term);
        } catch (NumberFormatException ex) {
            this.logError("Unable to understand weight '" + term
                    + "'.  It should be either an a) integer or b) 'auto' or c) 'auto x' followed by an integer or d) 'dynamic x' or e) 'dynamic' followed by an integer.");
            return 1;
        }
    }

    private Effect parseBehavior(String term) {
        List<Effect> toParse = new LinkedList<>();
        // Commas are split before braces are examined, so a comma inside a { } qualifier also
        // starts a new clause. One clause is returned as is; several become a CompositeRule.
        String[] temp = term.split(",");
        for (String tempClause : temp) {
            toParse.add(this.parseResult(tempClause));
        }

        if (toParse.size() == 1) {
            return toParse.get(0);
        }
        return new CompositeRule(toParse);
    }

    private Effect parseResult(String term) {
        String current = term.trim();
        // Braces are returned as tokens. Example: "SWORD {Color=red}" gives the text before the
        // brace, "{", "Color=red", "}": that first text becomes the default effect and each braced
        // text a Branch.
        StringTokenizer tokens = new StringTokenizer(current, "{}", true);

        BranchingEffect result = new BranchingEffect();

        int stage = 0;
        boolean isQualified = false;

        while (tokens.hasMoreTokens()) {

            String nextToken = tokens.nextToken();
            if (nextToken.equals("{")) {
                // These checks only log; parsing continues with the state updated as if the brace
                // were valid.
                if (stage == 0 || isQualified) {
                    this.logError("The result '" + current
                            + "' starts with a '{'. It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
                isQualified = true;
                continue;
            }
            if (nextToken.equals("}")) {
                if (stage == 0 || !isQualified) {
                    this.logError("The result '" + current
                            + "' has a '}' with out starting '{' It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
                isQualified = false;
                continue;
            }

            if (isQualified) {
                result.branches.add(this.parseQualifier(nextToken));
            } else if (stage == 0) {
                result.defaultEffect = this.parseBehaviorSequence(nextToken);
                stage = 1;
            } else if (!nextToken.trim().isEmpty()) {
                this.logError("The result '" + current
                        + "' has text between the paramter definitions. It should not. It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
            }
        }

        // Without qualifiers the default effect is returned on its own rather than wrapped.
        if (result.branches.isEmpty()) {
            return result.defaultEffect;
        }
        return result;
    }

    private Effect parseBehaviorSequence(String term) {
        // All spaces are removed first; <, >, [ and ] are returned as tokens.
        String spaceless = term.replaceAll(" ", "");
        StringTokenizer tokens = new StringTokenizer(spaceless, "<>[]", true);

        Effect front;
        List<Effect> preChildren = new ArrayList<>(5);
        List<Effect> postChildren = new LinkedList<>();

        front = null;
        SelectionMode mod = null;
        boolean loop = false;

        while (tokens.hasMoreTokens()) {
            // Reset per token: outside brackets every value counts as before the front, and inside
            // brackets only a ~ token does.
            boolean isBefore = true;
            String nextToken = tokens.nextToken();

            if (nextToken.equals("<")) {
                if (loop || mod != null) {
                    this.logError("The string '" + spaceless + "' contains two '<' without a closing '>' in between.");
                }
                mod = SelectionMode.RANDOM;
                loop = true;
                continue;
            }
            if (nextToken.equals(">")) {
                if (!loop || mod != SelectionMode.RANDOM) {
                    this.logError("The string '" + spaceless + "' contains a '>' without an opening '<' before it.");
                }
                mod = null;
                loop = false;
                continue;
            }
            if (nextToken.equals("[")) {
                if (loop || mod != null) {
                    this.logError("The string '" + spaceless + "' contains two '[' without a closing ']' in between.");
                }
                mod = SelectionMode.ALL;
                loop = true;
                continue;
            }
            if (nextToken.equals("]")) {
                if (!loop || mod != SelectionMode.ALL) {
                    this.logError("The string '" + spaceless + "' contains a ']' without an opening '[' before it.");
                }
                mod = null;
                loop = false;
                continue;
            }
            Effect next;
            if (loop) {
                // A leading ~ keeps a selected node out of the front position.
                if (nextToken.startsWith("~")) {
                    nextToken = nextToken.substring(1);
                } else {
                    isBefore = false;
                }

                // Resolve the flavor of the node. It's either a custom node, a named definition in another table or a selection of named nodes.
                if (nextToken.startsWith("@")) {
                    if (mod != SelectionMode.RANDOM) {
                        this.logError("Custom nodes don't support sellectionMods. Node: " + nextToken);
                    }
                    String temp3 = nextToken.substring(1);
                    next = new NodeRefExpr(this.parseVariableReference(temp3));
                } else if (nextToken.contains(":")) {
                    String[] temp3 = nextToken.split(":", 2);
                    next = new ExternalNode(this.parseVariableReference(temp3[0]), this.parseVariableReference(temp3[1]), mod);
                } else {
                    next = new SelectedNodeEffect(this.parseVariableReference(nextToken), mod);
                }
            } else {
                // Text outside brackets is a plain value.
                next = new ValueRule(this.parseVariableReference(nextToken));
            }

            // The first bracketed token without ~ becomes the front; tokens before it go to
            // preChildren and everything after to postChildren. Example: "a<b>c" gives
            // SequenceExpr([a], b selected with RANDOM, [c]).
            if (front != null) {
                postChildren.add(next);
            } else {
                if (isBefore) {
                    preChildren.add(next);
                } else {
                    front = next;
                }
            }
        }

        // A single pre-child with no front, or a front alone, is returned unwrapped; an empty term
        // yields a SequenceExpr with no parts.
        if (front == null && preChildren.size() == 1) {
            return preChildren.get(0);
        }
        if (front != null && preChildren.size() == 0 && postChildren.size() == 0) {
            return front;
        }
        return new SequenceExpr(preChildren, front, postChildren);
    }

    private KeySelector parseVariableReference(String text) {

        // Limit -1 keeps empty pieces; n dollar signs give n + 1 pieces, so an even piece count
        // means an odd number of '$'.
        String[] pieces = text.split("\\$", -1);
        if ((pieces.length % 2) == 0) {
            this.logError("The string '" + text + "' contains an odd number of '$'. Each variable reference should be surounded by 2 '$'.");
        }

        // Pieces alternate between literal and variable, and an empty piece also flips the state.
        // Example: "a$x$b" gives literal a, attribute x, literal b; "$=1+2$" gives one
        // ExpressionSelector for "1+2".
        boolean isVar = false;

        List<KeySelector> selectors = new LinkedList<>();
        for (String str : pieces) {
            if (str.length() == 0) {
                isVar = !isVar;
                continue;
            }
            if (isVar) {
                if (str.charAt(0) == '=') {
                    selectors.add(new ExpressionSelector(str.substring(1, str.length())));
                } else {
                    selectors.add(new AttributeSelector(str));
                }
            } else {
                selectors.add(new LiteralValue(str));
            }
            isVar = !isVar;
        }

        // One part is returned directly, otherwise a ConcatFragment, which for empty text has no
        // parts.
        if (selectors.size() == 1) {
            return selectors.get(0);
        }
        return new ConcatFragment(selectors);
    }

    private Branch parseQualifier(String term) {
        // Trailing empty pieces are dropped by split, so "Color=" gives one piece and is rejected
        // like "a=b=c"; the value side is parsed as a behavior sequence.
        String[] pieces = term.split("=");
        if (pieces.length != 2) {
            this.logError("Parameter setter '" + term
                    + "' has the wrong number of equal signs. It should be in the form 'ParamterName = ParamaterValue'");
            return Branch.DEFAULT;
        }
        String varName = pieces[0].trim();
        Effect value = this.parseBehaviorSequence(pieces[1]);

        return new Branch(varName, value);
    }

    private Condition parseCondition(String term) {
        List<Condition> result = new LinkedList<>();
        // '&' joins conjuncts; blank pieces are skipped, so an empty column gives ALWAYS_PASS and
        // one conjunct is returned unwrapped.
        String[] terms = term.split("&");
        for (String next : terms) {
            next = next.trim();
            if (!next.isEmpty()) {
                result.add(this.parseTryCondition(next));
            }
        }

        if (result.size() == 0) {
            return Condition.ALWAYS_PASS;
        }
        if (result.size() == 1) {
            return result.get(0);
        }
        return new AllOfCondition(result);
    }

    private Condition parseTryCondition(String term) {
        // 0 tries when there is no Try prefix or the count is not positive; a bare Try gives 100.
        int tries = 0;
        term = term.trim();

        if (term.startsWith("Try")) {
            int start = 3;
            while (start < term.length() && term.charAt(start) == ' ')
                ++start;
            if (start >= term.length()) {
                this.logError("Invalid Try clause: " + term);
                return Condition.ALWAYS_PASS;
            }
            if (term.charAt(start) == '(') {
                // Example: "Try(3) !Foo(x)" reads 3 between the parentheses, leaves "!Foo(x)", and
                // returns a NotRule around Foo with 3 tries.
                int end = ++start;
                while (end < term.length() && term.charAt(end) != ')')
                    ++end;
                if (end >= term.length()) {
                    this.logError("Invalid Try clause: " + term);
                    return Condition.ALWAYS_PASS;
                }
                // -2 is treated as a count that could not be parsed.
                int count = StringParser.parseIntOr(term.substring(start, end), -2);
                if (count == -2) {
                    this.logError("Invalid Try clause (couldn't parse retry count): " + term);
                    return Condition.ALWAYS_PASS;
                }
                if (count > 0) {
                    tries = count;
                } else {
                    String message = "Unnecessary Try clause: " + term;
                    output.println("WARNING with row " + currentRow + " : " + message);
                    hasWarnings = true;
                }
                start = end + 1;
            } else {
                tries = 100;
            }
            term = term.substring(start).trim();
        }

        if (term.startsWith("!")) {
            return new NotRule(this.parseNamedCondition(term.substring(1), tries));
        }

        return this.parseNamedCondition(term, tries);
    }

    private Condition parseNamedCondition(String term, int tries) {
        // Only the first '(' separates the name. Evaluators are looked up before selectors, so a
        // name known as both becomes a RowRule.
        String[] pieces = term.split("\\(", 2);
        String className = pieces[0].trim();
        if (this.behaviorSource.getEvaluator(className) != null) {
            RowRule tempResult = new RowRule();
            tempResult.retryLimit = tries;
            tempResult.behaviorName = className;
            if (pieces.length > 1) {
                // Everything from the first ')' on is cut, spaces removed and the rest split on
                // commas: "Has(a, b)" gives ["a", "b"].
                tempResult.params = pieces[1].replaceAll("\\).*\\z", "").replaceAll(" ", "").split(",");
            }
            return tempResult;
        }
        if (this.behaviorSource.getSelector(className) != null) {
            AttributeCondition result = new AttributeCondition();
            result.limit = tries;
            // A selector condition without parentheses expects "true"; "Color(red)" expects "red".
            String expected = "true";
            if (pieces.length > 1) {
                expected = pieces[1].replaceAll("\\).*\\z", "");
                if (expected.contains(",")) {
                    this.logError("Variable behaviors can't have more than 1 parameter. This one '" + term
                            + "' did. It should look like 'varaibleName(testValue)'");
                }
            }
            result.attribute = className;
            result.expected = expected;
            return result;
        }
        this.logError("Can't find the behavior or variable of name '" + className + "'");
        // An unknown name is logged and the condition passes.
        return Condition.ALWAYS_PASS;
    }

    private Factor parseQuantity(String term) {

        // "fn" introduces a formula. Otherwise a split on "to" selects the form: "2.5" gives a
        // ConstantFactor, "0.5 to 2" a RangeQuantity since it has a '.', and "1 to 3" an integer
        // QuantityRange; parse failures are logged and give Factor.IDENTITY.
        if (term.startsWith("fn")) {
            return new FormulaAmount(term.substring(2, term.length()));
        }
        String[] temp = term.split("to", 2);
        if (temp.length == 1) {
            try {
                return new ConstantFactor(Float.parseFloat(temp[0].trim()));
            } catch (NumberFormatException numberFormatException) {
                this.logError("Problem understanding the quantity. " + numberFormatException.getMessage());
            }
        } else if (term.contains(".")) {
            try {
                // A reversed range makes RangeQuantity throw RuleException, which is not caught
                // here but by load.
                return new RangeQuantity(Float.parseFloat(temp[0].trim()), Float.parseFloat(temp[1].trim()));
            } catch (NumberFormatException numberFormatException) {
                this.logError("Problem understanding the quantity. " + numberFormatException.getMessage());
            }
        } else {
            try {
                return new QuantityRange(Integer.parseInt(temp[0].trim()), Integer.parseInt(temp[1].trim()));
            } catch (NumberFormatException numberFormatException) {
                this.logError("Problem understanding the quantity. " + numberFormatException.getMessage());
            }
        }
        return Factor.IDENTITY;
    }

    private DropTableNode getOrCreateNode(String text) {
        DropTableNode result = this.nodes.get(text);
        if (result == null) {
            result = new DropTableNode(text);
            this.nodes.put(text, result);
        }
        return result;
    }

    public final boolean hasErrors() {
        return hasErrors;
    }
    
    public final boolean hasWarnings() {
        return hasWarnings;
    }
}
