package com.prirevik.common.droptable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import com.prirevik.common.util.StringParser;

/**
 * This class can be used to build {@code DropTable} s with multiple data sources
 * and be able to reuse the {@code Result} state.
 * 
 * The general usage is 
 * <pre>
 * DropTableFactory&lt;YourTargetType&gt; factory = new DropTableFactory&lt;YourTargetType&gt;();
 * factory.setDataSource(dataSource);
 * factory.parseRows(yourRowSource);
 * // Build your drop table.
 * DropTable&lt;YourTargetType&gt; dropTable = factory.build();
 * // A later factory can rebuild the old table in place to keep its state.
 * otherFactory.rebuild(dropTable);
 * </pre>
 *
 *  Also, you can load in multiple RowSources by calling {@code parseRows} multiple times.
 */
public final class DropTableFactory<C extends Target> {
    /**
     * A fresh factory has no data source; setDataSource must be called before parseRows, since
     * behavior parsing looks up functions and variables in it.
     */
    public DropTableFactory() {  }

    /**
     * Sets the {@code DropTableSource} to use to parse the rows.
     */
    public final void setDataSource(TableDefinition<C> newDataSource) {
        // The given definition is always wrapped in a cache built with default settings, so the
        // field never holds the caller's object directly.
        Settings settings = Defaults.defaultSettings();
        dataSource = new CachedTableSource<>(newDataSource, settings);
    }

    TableDefinition<C> dataSource;
    
    /**
     * Sets where to print syntax errors in the row source.
     * Defaults to System.err.
     */
    public final void setOutput(PrintWriter newOutput) {
        output = newOutput;
    }
    
    /** The output to print syntax errors to. Default to System.err */
    private PrintWriter output = new PrintWriter(System.err, true);
    
    /**
     * Returns a flat list of the data source's tables and their dependencies.
     * This list is ordered such that a table's dependencies come before
     * the table itself.
     */
    private List<DropTable<?>> collectTables() {
        // Uses List.contains for deduplication, which is linear per check, so this is quadratic in
        // the number of tables and dependencies.
        List<DropTable<?>> dependencies = new ArrayList<DropTable<?>>();

        for (DropTable<? super C> table : dataSource.tables()) {
            // Each table's dependencies are added before the table itself, which keeps the
            // dependencies-first ordering within each top-level table.
            for (DropTable<?> dependency : table.dependencies) {
                if (!dependencies.contains(dependency)) {
                    dependencies.add(dependency);
                }
            }

            if (!dependencies.contains(table)) {
                dependencies.add(table);
            }
        }

        return dependencies;
    }
    
    /** The current row number that is being parsed. Used for error messages */
    private int currentRow;
    
    /** The set of all the {@code DropNode} s. */
    Map<String, DropNode> nodes = new HashMap<String, DropNode>();
    /** The parents for the {@code DropTable} being built. */
    Set<DropTable<?>> parents = new HashSet<DropTable<?>>();
    /** The nodes in the order they were resolved. */
    private List<DropNode> orderedNodes = new ArrayList<DropNode>();
    /** A set of all the rows. Used for verifying that there aren't any duplicate row numbers.*/
    private Set<Integer> usedRows = new HashSet<Integer>();

    /**
     * Parses through the rows from the {@code RowSource} into nodes and resolves them.
     */
    public final void parseRows(RowSource rows) {
        for (RowSource.Row row : rows.rows()) {
            // Record the row for error messages.
            currentRow = row.rowNumber();
            // A duplicate row number is only logged; the row is still parsed and added to its
            // node.
            if (!usedRows.add(currentRow)) {
                logError("Duplicate rows with the same row number.");
            }

            try {
                // get the node for this row
                DropNode node = getOrCreateNode(row.nodeName());
                // Create and fill in an entry to be placed into the node.
                NodeEntry entry = new NodeEntry();
                entry.row = row.rowNumber();
                // Quantity is parsed before the result; a bad quantity logs an error and falls
                // back to a zero quantity rather than skipping the row.
                entry.quantity = parseQuantity(row.quantity());
                // A result starting with '?' is a branch: '? Behavior ? True Branch ? False Branch'
                String resultString = row.result();
                Result result;
                if (resultString.startsWith("?")) {
                    // The -1 limit keeps trailing empty strings, so "? B ? X ?" still yields four
                    // chunks with an empty false branch. The leading '?' makes chunks[0] the empty
                    // text before it.
                    String[] chunks = resultString.split("\\?", -1);
                    if (chunks.length != 4) {
                        logError("Branching Node '" + resultString + "' has the wrong number of question marks. It should be in the form of '? Behavior ? True Branch ? False Branch'");
                        // A malformed branch becomes an empty result so the row is still recorded
                        // and parsing continues.
                        result = Result.EMPTY;
                    } else {
                        Behavior conditionBehavior = parseBehaviors(chunks[1]);
                        Result trueBranch = parseResult(chunks[2]);
                        Result falseBranch = parseResult(chunks[3]);
                        result = new BranchResult(conditionBehavior, trueBranch, falseBranch);
                    }
                } else {
                    result = parseResult(resultString);
                }
                entry.result = result;

                entry.behavior = parseBehaviors(row.behavior());
                
                String weight = row.weight();
                // Matching is by substring and "auto" is tested first, so a weight such as
                // "dynamic auto" counts as AUTO.
                entry.weightType = weight.contains("auto") ? WeightType.AUTO :
                    weight.contains("dynamic") ? WeightType.DYNAMIC : 
                    WeightType.CONSTANT;
                if (entry.weightType == WeightType.CONSTANT) {
                    entry.constantWeight = parseConstantWeight(row.weight());
                } else {
                    // Dynamic weights reuse the auto parser, so "dynamic x 3" gives a multiplier
                    // of 3 and plain "dynamic" gives 1.
                    entry.autoWeight = parseAutoWeight(row.weight());
                }

                node.entries.add(entry);
            } catch (ParseException pex) {
                logError(pex.getMessage());
            }
        }

        // resolve all the nodes.
        for(Map.Entry<String, DropNode> entry : nodes.entrySet()) {
            // Nodes are resolved only after every row is read, because an entry may refer to a
            // node defined by a later row. Each call to parseRows resolves all nodes again,
            // including those from earlier sources.
            entry.getValue().resolve(this, orderedNodes, entry.getKey());
        }
    }
    
    /**
     * Takes the rows and builds a new {@code DropTable}.
     */
    public final DropTable<C> build() {
        // The factory's maps and lists are handed to the table as they are, so this factory should
        // not be reused to parse more rows after building.
        DropTable<C> table = new DropTable<C>(
                nodes, 
                dataSource,
                parents, 
                orderedNodes, 
                collectTables());
        // Parent links are two-way: each parent records the new table as a child so later rebuilds
        // of the parent can reach it.
        for(DropTable<?> parent : parents) {
            parent.children.add(table);
        }
        return table;
    }
    
    /**
     * Takes the rows and builds the contents of a {@code DropTable}. The main difference between
     * this and build is that rebuild is expecting the table to already exist and takes care of
     * removing references to out-of-date things.
     * 
     * All the children of the current table will be rebuilt as well, if there are any.
     */
    public final void rebuild(DropTable<C> table) {
        table.nodes = nodes;
        // Make sure that all the old parents don't count the passed in table as a child
        for (DropTable<?> parent : table.parents) {
            parent.children.remove(table);
        }
        // Make sure that all the new parents have 'table' as a child.
        for (DropTable<?> parent : parents) {
            parent.children.add(table);
        }
        table.parents = parents;
        table.orderedNodes = orderedNodes;
        // Dependencies are recollected from this factory's data source, not the table's previous
        // definition.
        table.dependencies = collectTables();
        
        // Gather all of the children (and table being rebuilt) into a list
        List<DropTable<?>> toRebuild = new ArrayList<>();
        // The identity map stops tables reached through several parents, or through cycles, from
        // being visited twice.
        visit(table, toRebuild, new IdentityHashMap<DropTable<?>, Void>());
        // Removes the top of the list -- the table just rebuilt
        toRebuild.remove(toRebuild.size() - 1);
        // Process all of the tables, from lowest to highest
        for(int i = toRebuild.size() - 1; i >= 0; i--) {
            @SuppressWarnings("unchecked")
            DropTable<C> dt = (DropTable<C>)toRebuild.get(i);
            // Each descendant gets a new factory so its node maps are rebuilt from its own
            // definition and not shared with this factory's state.
            new DropTableFactory<C>().copyFrom(dt);
        }
    }
    
    /** 
     * Generates a list of child table-dependencies from a root table, with the deepest tables first.
     * 
     * @param table the starting table who's children will be visited (this table will be last)
     * @param visited the list of tables who's children we've already visited
     */
    private static void visit(DropTable<?> table, List<DropTable<?>> visited, IdentityHashMap<DropTable<?>, Void> added) {

        // Tables already added are skipped.
        if (!added.containsKey(table)) {
            // Recurse into the children
            for (DropTable<?> child : table.children) {
                visit(child, visited, added);
            }

            // Add to the list (leaf-most first)
            added.put(table, null);
            visited.add(table);
        }
    }

    
    /**
     * Rebuilds a table's nodes from its own entries against its existing definition, then replaces
     * its node map and resolution order with the new ones.
     */
    private void copyFrom(DropTable<C> previousTable) {
        dataSource = previousTable.definition;
        // go through all the nodes and copy over the table structure.
        for (Map.Entry<String, DropNode> entry : previousTable.nodes.entrySet()) {
            DropNode previousNode = entry.getValue();
            DropNode newNode = getOrCreateNode(entry.getKey());

            for (NodeEntry previousEntry : previousNode.entries) {
                NodeEntry newEntry = new NodeEntry();
                newEntry.weightType = previousEntry.weightType;
                newEntry.constantWeight = previousEntry.constantWeight;
                newEntry.autoWeight = previousEntry.autoWeight;
                newEntry.row = previousEntry.row;
                newEntry.quantity = previousEntry.quantity;
                newEntry.result = previousEntry.result;
                newEntry.behavior = previousEntry.behavior;
                
                // The previous entry object itself is added, so newEntry's copied fields are not
                // used and the old and new nodes share entry instances.
                newNode.entries.add(previousEntry);
            }
        }

        // Resolution runs again so node references point to the freshly created nodes of this
        // factory.
        for(Map.Entry<String, DropNode> entry : nodes.entrySet()) {
            entry.getValue().resolve(this, orderedNodes, entry.getKey());
        }
        previousTable.nodes = nodes;
        previousTable.orderedNodes = orderedNodes;
    }

    /** How the row wants the entry to be weighted */
    enum WeightType {
        /**
         * Indicates the row should be auto weighted
         */
        AUTO,

        /**
         * Indicates the row has a dynamic weight.
         */
        DYNAMIC,
        
        /**
         * Indicates the row has a constant weight.
         */
        CONSTANT
    }
    
    /**
     * Validates the parsed nodes against the data source, including the root
     * nodes and the result types and parameters they generate.
     * 
     * Warnings and errors are printed to the output. see {@code setOutput}
     */
    public final void validate() {
        final Set<String> unusedNodes = new HashSet<String>();
        // Starts with every node marked unused; nodes are removed when looked up by name during
        // validation or listed as roots.
        unusedNodes.addAll(nodes.keySet());
        ValidationListener listener = new ValidationListener() {
            
            @Override
            public final void error(String preamble) {
                // With a null context the message is suppressed but the error flag is still set;
                // the root pass uses this to collect results silently.
                if (context != null) {
                    output.println("ERROR " + context + " : " + preamble);
                }
                hadError = true;
            }
            
            @Override
            public final void warning(String preamble) {
                if (context != null) {
                    output.println("WARNING " + context + " : " + preamble);
                }
                hadWarning = true;
            }

            @Override
            public final void checkFunction(String name, String[] args) {
                DTFunction function = dataSource.function(name);
                if (function == null) {
                    error("Missing variable name '" + name + "'");
                    return;
                }

                // Extend the context while the function checks its arguments.
                String oldContext = context;
                // Extending and then restoring the context in finally keeps nested function checks
                // from leaving a longer context behind if apply throws.
                context = context + " with function name '" + name + "'";
                try {
                    function.apply(args, this);
                } finally {
                    context = oldContext;
                }
            }

            @Override
            public final void checkVariableValue(String name, String value) {
                Variable variable = dataSource.variable(name);
                if (variable == null) {
                    error("Missing variable name '" + name + "'");
                    return;
                }
                if (!variable.isValidValue(value)) {
                    error("Value of '" + value + "' is not a valid value for variable '" + name + "'");
                }
            }
            
            @Override
            public final Set<String> variableValues(String name) {
                Variable variable = dataSource.variable(name);
                if (variable == null) {
                    error("Missing variable name '" + name + "'");
                    return Collections.emptySet();
                } else {
                    Set<String> values = variable.possibleValues();
                    if (values == null) {
                        // possibleValues returning null means the value set is open-ended, which
                        // is reported as a warning, not an error.
                        warning("Variable '" + name + "' does not return all possible values. I can not fully validate that all required nodes are present.");
                        return Collections.emptySet();
                    }
                    return values;
                }
            }

            @Override
            public final DropNode nodeFor(String name) {
                // Any node looked up by name during validation counts as used, even if it is
                // missing from the map and null is returned.
                unusedNodes.remove(name);
                return nodes.get(name);
            }

            @Override
            public final Property<?> propertyFor(String name) {
                return dataSource.property(name);
            }

            @Override
            public final DropTable<?> tableFor(String name) {
                return dataSource.table(name);
            }

            @Override
            public final TableDefinition<?> definition() {
                return dataSource;
            }
        };
        
        for(Map.Entry<String, DropNode> entry : nodes.entrySet()) {
            // The first pass validates each node on its own; the root pass below then checks what
            // each root can generate.
            context = "with node " + entry.getKey();
            entry.getValue().validate(listener);
        }
        
        // Collect all of the expected root nodes from the DTCode and validate that
        // all of them are accessible by the built drop table.
        Collection<String> rootNodeNames;
        // Without declared roots every node is treated as a root, so none can be reported as
        // unused.
        if (dataSource.hasRoots()) {
            rootNodeNames = dataSource.roots();
        } else {
            rootNodeNames = nodes.keySet();
        }
        
        // All of the root nodes are used -- remove them from the unused node set
        unusedNodes.removeAll(rootNodeNames);
        
        for (String rootNodeName : rootNodeNames) {
            DropNode rootNode = nodes.get(rootNodeName);
            if (rootNode != null) {
                // A null context silences listener output while the root's result types and
                // parameters are being collected.
                context = null;
                ValidationContext vc = new ValidationContext();
                rootNode.validate(listener, vc);
                for (String rt : vc.resultTypes) {
                    context = "when validating root '" + rootNodeName + "' it generates a result of type '" + rt + "'";
                    dataSource.validateResult(rt, listener);
                }

                for (Map.Entry<String, Set<String>> entry : vc.paramValues.entrySet()) {
                    String parameterName = entry.getKey();
                    for (String value : entry.getValue()) {
                        // Each generated parameter value is checked separately, so one root can
                        // report many errors for a single parameter.
                        context = "when validating root '" + rootNodeName + "' it generates a paramter '" + parameterName + "'='" + value + "'";
                        dataSource.validateParameter(parameterName, value, listener);
                    }
                }
            } else {
                // This message goes straight to the output and does not set hadError.
                output.println("Missing entries for the root node of name '" + rootNodeName + "'. The DTCode (" + dataSource + ") is expecting it.");
            }
            // Resetting to an empty string, not null, keeps later listener messages, such as
            // unused node warnings, printed.
            context = "";
        }
        
        for (String string : unusedNodes) {
            listener.warning("Unused Node " + string);
        }
    }
    
    /** Whether or not there were errors when building. */
    private boolean hadError;
    /** whether or not there were warnings when building. */
    private boolean hadWarning;
    /** The current context for logging errors and warnings. */
    private String context;
    
    /**
     * Logs an error message at the current row.
     */
    private void logError(String preamble) {
        // Uses the row stored by parseRows, so errors logged outside row parsing report the last
        // row read.
        output.println("ERROR with row " + currentRow + " : " + preamble);
        hadError = true;
    }
    
    /**
     * Logs an error message at a specific row, or without a row for -1.
     */
    final void logErrorAtRow(int row, String preamble) {
        // -1 is reserved for messages that belong to no row.
        if (row == -1) {
            output.println("ERROR : " + preamble);
        } else {
            output.println("ERROR with row " + row + " : " + preamble);
        }
        hadError = true;
    }

    /**
     * Examines a weight, assuming that it is an auto weight of the form
     * 
     * auto | auto x <int>
     * 
     * and returns the multiplier
     * 
     * @param weightString auto weight string
     * @return a 1 for "auto", <int> for "auto x <int>"
     */
    private int parseAutoWeight(String weightString) {
        int mult = 1;
        // Splits on every 'x', so "auto x 4" yields a multiplier of 4; on parse failure the
        // multiplier stays at 1.
        String[] chunks = weightString.split("x");
        if (chunks.length != 1) {
            // We have auto x <int>. Parse the # to auto x by
            try {
                mult = Integer.parseInt(chunks[1].trim());
            } catch (NumberFormatException ex) {
                logError("Confusing weight. auto weights should either be just 'auto' or 'auto x <integer value>'.");
            }
        }
        return mult;
    }

    /**
     * A non-integer weight logs an error and falls back to 1, so the row still counts in the
     * table.
     */
    private int parseConstantWeight(String weightString) {
        int weight = 1;
        try {
            weight = Integer.parseInt(weightString);
        } catch (NumberFormatException ex) {
            logError("Unable to understand weight '" + weightString + "'.  It should be either an a) integer or b) 'auto' or c) 'auto x' followed by an integer or d) 'dynamic x' or e) 'dynamic' followed by an integer.");            
        }
        return weight;
    }
    
    /**
     * Parses the result column into a {@code Result}.
     * 
     * Result columns contain comma-separated results. Individual results themselves maybe
     * further broken down into combine lists of strings or variables delimited by '<' and '>'.
     */
    private Result parseResult(String fullString) {
        List<Result> children = new LinkedList<Result>();
        // Splitting on bare commas means a comma cannot appear inside a single result item or its
        // parameter values.
        String[] chunks = fullString.split(",");
        for (String string : chunks) {
            children.add(parseResultItem(string));
        }
        
        // A single item is returned unwrapped rather than as a one-element composite.
        if (children.size() == 1) {
            return children.get(0);
        } else {
            return new CompositeResult(children);
        }
    }

    /**
     * Returns an Item for a token chunk. An Item is all the tokens between comma's.
     */
    private Result parseResultItem(String resultItem) {
        // Tokenizes on '{' and '}'; text between them is parsed as a parameter setter.
        resultItem = resultItem.trim();
        // Returning the delimiters as tokens lets the loop follow whether it is inside a parameter
        // block.
        StringTokenizer tokenizer = new StringTokenizer(resultItem, "{}", true);
        ResultItem workingResult = new ResultItem();
        boolean inParamer = false;
        boolean sawItem = false;
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token.equals("{")) {
                // Should not start with a {, and should not have two in a row.
                if (!sawItem || inParamer) {
                    logError("The result '" + resultItem + "' starts with a '{'. It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
                inParamer = true;
            } else if (token.equals("}")) {
                // Should not have closing curly without the opener.
                if (!sawItem || !inParamer) {
                    logError("The result '" + resultItem + "' has a '}' with out starting '{' It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                }
                inParamer = false;
            } else {
                ParamSetter setter;
                if (inParamer) {
                    // Exactly one '=' is required; "a=b=c" or a setter with no '=' becomes
                    // ParamSetter.NONE.
                    String[] paramterChunk  = token.split("=");
                    if (paramterChunk.length != 2) {
                        logError("Parameter setter '" + token + "' has the wrong number of equal signs. It should be in the form 'ParamterName = ParamaterValue'");
                        setter = ParamSetter.NONE;
                    } else {
                        String name = paramterChunk[0].trim();
                        Result value = parseTokens(paramterChunk[1]);
                        setter = new ParamSetter(name, value);
                    }
                    workingResult.setters.add(setter);
                } else {
                    if (sawItem) {
                        // between the end of an item and a opener, only whitespace is allowed.
                        if (!token.trim().isEmpty()) {
                            logError("The result '" + resultItem + "' has text between the paramter definitions. It should not. It should be in the form 'ITEM_NAME { Param1 = ValueA } { Param2 = VablueB }'");
                        }
                    } else {
                        // First token from the composite item
                        workingResult.item = parseTokens(token);
                        sawItem = true;
                    }
                }
            }
        }
        // Without parameter setters the plain item is returned.
        if (workingResult.setters.isEmpty()) {
            // Without any setter the bare item is returned. With no item text at all this is null.
            return workingResult.item;
        }
        return workingResult;
    }

    /**
     * Parses the string for variable &lt; &gt; or string names.
     */
    private Result parseTokens(String fullString) {
        // All spaces are removed first, so names and values in angle brackets cannot contain
        // spaces.
        fullString = fullString.replaceAll(" ", "");
        StringTokenizer tokens = new StringTokenizer(fullString, "<>", true);

        List<Result> unattached = new LinkedList<Result>();
        List<Result> mounted = new LinkedList<Result>();
        Result inPackBag = null;
        
        boolean inPack = false;
        while (tokens.hasMoreTokens()) {
            String token = tokens.nextToken();
            if (token.equals("<")) {
                if (inPack) {
                    logError("The string '" + fullString + "' contains two '<' without a closing '>' inbetwen.");
                }
                inPack = true;
            } else if (token.equals(">")) {
                if (!inPack) {
                    logError("The string '" + fullString + "' contains a '>' without an opening '<' before it.");                
                }
                inPack = false;
            } else {
                boolean isBagInPack = inPack;
                Result toUse;
                if (inPack) {
                    // Inside brackets a leading '~' marks a value that is not a bag and drops the
                    // marker; for example, "<~x>" stays unattached.
                    isBagInPack = !token.startsWith("~");
                    token = isBagInPack ? token : token.substring(1);
                    if (token.startsWith("@")) {
                        String varName = token.substring(1);
                        toUse = new VariableParam(parseTemplate(varName));
                    } else {
                        // Only the first ':' splits key from value, so "<a:b:c>" gives key "a" and
                        // value "b:c".
                        String[] subTokens = token.split(":", 2);
                        if (subTokens.length == 1) {
                            toUse = new NamedValue(parseTemplate(token));
                        } else {
                            toUse = new KeyValuePair(parseTemplate(subTokens[0]), parseTemplate(subTokens[1]));
                        }
                    }
                } else {
                    toUse = new PlainValue(parseTemplate(token));
                }
                // Once a bag is found every later value is mounted on it, even plain text or '~'
                // values.
                if (inPackBag != null) {
                    // Everything after the first bag is mounted.
                    mounted.add(toUse);
                } else if (isBagInPack) {
                    inPackBag = toUse;
                } else {
                    unattached.add(toUse);
                }
            }
        }

        // A lone plain value is returned directly; any other mix, including no tokens at all,
        // becomes a MixedValue.
        if (inPackBag == null && unattached.size() == 1) {
            inPackBag = unattached.get(0);
        } else if (inPackBag == null || unattached.size() != 0 || mounted.size() != 0) {
            inPackBag = new MixedValue(unattached, inPackBag, mounted);
        }
        return inPackBag;
    }

    /**
     * Parses a value -- a literal, a variable or composite
     * of both.
     */
    private TemplatePart parseTemplate(String fullString) {
        // Split by '$'; literals and variable references alternate.
        String[] parts = fullString.split("\\$", -1);
        // The split gives an odd number of parts for an even number of '$'; for example, "a$x$b"
        // splits into 3 parts. An even count means a '$' is unmatched.
        if (parts.length % 2 == 0) {
            logError("The string '" + fullString + "' contains an odd number of '$'. Each variable reference should be surounded by 2 '$'.");
        }
        // Parts alternate starting with a literal; an empty part still takes its turn, so a text
        // that begins with '$', or two adjacent variables, keep the alternation.
        boolean expectingLiteral = true;
        List<TemplatePart> subParts = new LinkedList<TemplatePart>();
        for (String string : parts) {
            // Ignore empty string parts. If the converting a literal, it will
            // just add noise to the template.
            if (string.length() != 0) {
                if (expectingLiteral) {
                    subParts.add(new LiteralPart(string));
                } else {
                    subParts.add(new VariableRef(string));
                }
            }
            expectingLiteral = !expectingLiteral;
        }
        
        // A single part is returned directly. No parts at all, as for an empty string, gives an
        // empty CompositeTemplate.
        if (subParts.size() == 1) {
            return subParts.get(0);
        }
        return new CompositeTemplate(subParts);
    }
    
    /**
     * Initializes a {@code Behavior} from the logical conjunction of the '&amp;' separated set of
     * behavior's in {@code fullString}.
     */
    private Behavior parseBehaviors(String fullString) {

        List<Behavior> behaviors = new LinkedList<Behavior>();
        String[] chunks = fullString.split("&");
        for (String behaviorString : chunks) {
            behaviorString = behaviorString.trim();
            // Blank pieces, such as from "A && B" or an empty column, are skipped; with none left
            // the behavior always passes.
            if (!behaviorString.isEmpty()) {
                Behavior b = parseBehavior(behaviorString);
                behaviors.add(b);
            }
        }

        if (behaviors.size() == 0) {
            // No behavior defined
            return Behavior.ALWAYS;
        } else if (behaviors.size() == 1) {
            return behaviors.get(0);
        } else {
            return new CompositeBehavior(behaviors);
        }
    }

    /**
     * Parses a {@code Behavior} from the given string.
     */
    private Behavior parseBehavior(String behaviorString) {
        int retryCount = 0;
        String trimmedBehaviorString = behaviorString.trim();
        if (trimmedBehaviorString.startsWith("Try")) {
            // Skips the three letters of "Try" and then any spaces, so "Try(3) X" and "Try X" are
            // both accepted.
            int pos = 3;
            while (pos < trimmedBehaviorString.length() && trimmedBehaviorString.charAt(pos) == ' ') pos++;
            if (pos >= trimmedBehaviorString.length()) {
                logError("Invalid Try clause: " + trimmedBehaviorString);
                return Behavior.ALWAYS;
            }
            if (trimmedBehaviorString.charAt(pos) == '(') {
                int start = pos + 1;
                while (pos < trimmedBehaviorString.length() && trimmedBehaviorString.charAt(pos) != ')') pos++;
                if (pos >= trimmedBehaviorString.length()) {
                    logError("Invalid Try clause: " + trimmedBehaviorString);
                    return Behavior.ALWAYS;
                }
                String countStr = trimmedBehaviorString.substring(start, pos);
                // -2 marks a parse failure, so the literal count "-2" is reported as unparsable,
                // while other values of 0 or below only warn.
                final int defaultVal = -2;
                int parsed = StringParser.parseIntOr(countStr, defaultVal);
                if (parsed == defaultVal) {
                    logError("Invalid Try clause (couldn't parse retry count): " + trimmedBehaviorString);
                    return Behavior.ALWAYS;
                } else if (parsed <= 0) {
                    String msg = "Unnecessary Try clause: " + trimmedBehaviorString;
                    output.println("WARNING with row " + currentRow + " : " + msg);
                    hadWarning = true;
                } else {
                    retryCount = parsed;
                }
                // After the ')', the rest of the string is the behavior itself and is trimmed
                // below.
                pos++; // skip ')'
            } else {
                // default number of tries is 100
                retryCount = 100;
            }
            trimmedBehaviorString = trimmedBehaviorString.substring(pos).trim();
        }
        
        // Negation is applied after the Try prefix, so "Try(3) !X" negates X while keeping 3
        // retries.
        if (trimmedBehaviorString.startsWith("!")) {
            return new NegatedBehavior(parseNamedBehavior(trimmedBehaviorString.substring(1), retryCount));
        } else {
            return parseNamedBehavior(trimmedBehaviorString, retryCount);
        }
    }

    /**
     * Parses a {@code Behavior} from the given string.
     */
    private Behavior parseNamedBehavior(String behaviorString, int retryCount) {
        String[] chunks = behaviorString.split("\\(", 2);
        String name = chunks[0].trim();
        Behavior result;
        // Functions take precedence over variables when a name matches both.
        if (dataSource.function(name) != null) {
            BehaviorCall BehaviorCall = new BehaviorCall();
            result = BehaviorCall;
            BehaviorCall.retries = retryCount;
            BehaviorCall.name = name;
            if (chunks.length > 1) {
                // Removes everything from the first ')' on, so text after the closing parenthesis
                // is ignored.
                String parameters = chunks[1].replaceAll("\\).*\\z", "");
                BehaviorCall.args = parameters.replaceAll(" ", "").split(",");
            }
        } else if (dataSource.variable(name) != null){
            VariableBehavior variableBehavior = new VariableBehavior();
            variableBehavior.retries = retryCount;
            String value;
            // A variable with no parentheses is tested against "true".
            if (chunks.length <= 1) {
                value = "true";
            } else {
                value = chunks[1].replaceAll("\\).*\\z", "");
                if (value.contains(",")) {
                    logError("Variable behaviors can't have more than 1 parameter. This one '" + behaviorString + "' did. It should look like 'varaibleName(testValue)'");
                }
            }
            variableBehavior.name = name;
            variableBehavior.value = value;
            result = variableBehavior;
        } else {
            // An unknown name is logged and replaced by an always-passing behavior so the row is
            // still usable.
            logError("Can't find the behavior or variable of name '" + name + "'");
            result = Behavior.ALWAYS;
        }
        return result;
    }

    /**
     * Parses a quantity object from a string. An unparsable string
     * logs an error and results in {@code Quantity.ZERO} being returned.
     */
    private Quantity parseQuantity(String fullString) {
        // Splits on the first "to"; a range containing '.' anywhere is parsed as floats, otherwise
        // as ints, so "1 to 2.5" is a float range.
        String[] chunks = fullString.split("to", 2);
        if (chunks.length == 1) {
            try {
                return new FixedQuantity(Float.parseFloat(chunks[0].trim()));
            } catch (NumberFormatException nfe) {
                logError("Problem understanding the quantity. " + nfe.getMessage());
            }
        } else if (fullString.contains(".")) {
            // Float Range
            try {
                return new FloatRangeQuantity(
                        Float.parseFloat(chunks[0].trim()),
                        Float.parseFloat(chunks[1].trim()));
            } catch (NumberFormatException ex) {
                logError("Problem understanding the quantity. " + ex.getMessage());
            }
        } else {
            // Integer range
            try {
                return new IntRangeQuantity(
                        Integer.parseInt(chunks[0].trim()),
                        Integer.parseInt(chunks[1].trim()));
            } catch (NumberFormatException nfe) {
                logError("Problem understanding the quantity. " + nfe.getMessage());
            }
        }
        // Reached only after a parse error was logged.
        return Quantity.ZERO;
    }
    
    /**
     * Gets the {@code DropTableNode} from the map or creates a new node
     * if it doesn't exist.
     */
    private DropNode getOrCreateNode(String nodeName) {
        DropNode node = nodes.get(nodeName);
        // Nodes are keyed by exact name, so names differing only in case or spacing are distinct
        // nodes.
        if (node == null) {
            node = new DropNode(nodeName);
            nodes.put(nodeName, node);
        }
        return node;
    }

    /**
     * True when reading the table had errors.
     */
    public final boolean hasErrors() {
        return hadError;
    }

    /**
     * True when reading the table had warnings.
     */
    public final boolean hasWarnings() {
        return hadWarning;
    }
}
