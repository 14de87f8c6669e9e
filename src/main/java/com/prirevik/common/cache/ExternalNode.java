/*
 * Effect that draws from a node of another rule set, with both the table name and the node name
 * produced by KeySelectors. At generation time apply and applyToMap resolve the two keys against
 * the context, look the table up in the context's grammar and the node in that table, and
 * contribute nothing when either lookup fails. validate and collectInto work over every pair of
 * table and node keys the selectors can produce, reporting or collecting for each pair, while
 * resolveNext gives TreeBuilder a static weight when both keys are fixed.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ExternalNode extends Effect {

    private KeySelector tableRef;
    private KeySelector nodeRef;

    /**
     * Passed unchanged to rollMode; parseBehaviorSequence supplies RANDOM for a <...> group or ALL
     * for a [...] group.
     */
    private SelectionMode selectionMod;

    public ExternalNode(KeySelector table, KeySelector node, SelectionMode selectionMod) {
        this.tableRef = table;
        this.nodeRef = node;
        this.selectionMod = selectionMod;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> context, List<Choice> result) throws RetryException {
        String tableKey = this.tableRef.resolveKey(context);
        String nodeKey = this.nodeRef.resolveKey(context);

        RuleSet<? super C> table = context.grammar.getRuleSet(tableKey);
        if (table == null) {
            return;
        }

        DropTableNode node = table.ruleNamed(nodeKey);
        if (node == null) {
            return;
        }

        // The node is rolled in a new GenerationContext built from the current context and the
        // external table, and its choices are appended to the caller's list.
        for (Choice choice : node.rollMode(new GenerationContext<>(context, table), this.selectionMod)) {
            result.add(choice);
        }
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> context, Map<String, Tally> result) {
        String tableKey = this.tableRef.resolveKey(context);
        String nodeKey = this.nodeRef.resolveKey(context);

        RuleSet<? super C> table = context.grammar.getRuleSet(tableKey);
        if (table == null) {
            return;
        }

        DropTableNode node = table.ruleNamed(nodeKey);
        if (node == null) {
            return;
        }
        // Same lookups as apply, but the node merges its tallies into the map instead of producing
        // choices.
        node.mergeInto(new GenerationContext<>(context, table), result);
    }

    @Override
    final void validate(Environment2 context) {
        Set<String> m4Names = new HashSet<>();
        this.tableRef.collectKeys(context, m4Names);
        Set<String> rulesToCheck = new HashSet<>();
        this.nodeRef.collectKeys(context, rulesToCheck);

        // Every table key is paired with every node key, so 2 table keys and 3 node keys give 6
        // checks, and a missing table is logged once per node key; with no node keys collected
        // nothing is checked.
        for (String table : m4Names) {
            for (String node : rulesToCheck) {
                RuleSet<?> t = context.getRuleSet(table);
                if (t == null) {
                    context.log("Can't find external table with name '" + table + "'");
                } else {
                    if (t.ruleNamed(node) == null) {
                        context.log("Can't find Node '" + node + "' in external table '" + table + "'");
                    }
                }
            }
        }
    }

    @Override
    final void collectInto(Environment2 context, NameRegistry add) {
        Set<String> m4Names = new HashSet<>();
        this.tableRef.collectKeys(context, m4Names);
        Set<String> rulesToCheck = new HashSet<>();
        this.nodeRef.collectKeys(context, rulesToCheck);

        for (String table : m4Names) {
            for (String node : rulesToCheck) {
                RuleSet<?> t = context.getRuleSet(table);
                // Unlike validate, a missing table or node is skipped here without a message.
                if (t != null) {
                    DropTableNode theNode = t.ruleNamed(node);
                    if (theNode == null) {
                        continue;
                    }
                    theNode.collectNames(context, add);
                }
            }
        }
    }

    /**
     * Weight -1 marks that the reference cannot be resolved statically; getStaticKey is null for
     * non-fixed keys. On success the table becomes a parent of the built rule set.
     */
    @Override
    final void resolveNext(DropRow row, TreeBuilder<?> builder, List<DropTableNode> nodeList) {
        String tableRef = this.tableRef.getStaticKey();
        if (tableRef == null) {
            row.weight = -1;
            return;
        }
        RuleSet<?> table = builder.behaviorSource.getRuleSet(tableRef);
        if (table == null) {
            row.weight = -1;
            return;
        }

        String nodeRef = this.nodeRef.getStaticKey();
        if (nodeRef == null) {
            row.weight = -1;
            return;
        }

        DropTableNode node = table.ruleNamed(nodeRef);
        if (node == null) {
            row.weight = -1;
            return;
        }

        builder.tables.add(table);
        row.weight = node.totalWeight();
        if (node.dynamicWeights) {
            row.subNode = node;
        }
    }
}
