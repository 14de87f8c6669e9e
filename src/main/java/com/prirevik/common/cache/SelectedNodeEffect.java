/*
 * Turns a key from its KeySelector into a named drop-table node and delegates to that node. It
 * rolls the node with the stored SelectionMode for choice lists, merges it into tally maps, and
 * checks or collects names for every key the selector can produce. During tree building only a
 * static key can be followed; any other key marks the parent row's weight as unresolved.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Selects some {@link DropTableNode} (a sub-table) by key and delegates
 * resolution there. Nothing is produced if the sub-table doesn't exist.
 */
final class SelectedNodeEffect extends Effect {

    private KeySelector selector;
    private SelectionMode spec;

    public SelectedNodeEffect(KeySelector selector_, SelectionMode spec_) {
        this.selector = selector_;
        this.spec     = spec_;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> ctx, List<Choice> accSet) throws RetryException {
        String targetNodeName = selector.resolveKey(ctx);
        // A key with no matching node contributes nothing.
        final DropTableNode targetNode = ctx.rulesByName.get(targetNodeName);
        if (targetNode == null) {
            return;
        }

        for (Choice c : targetNode.rollMode(ctx, spec)) {
            accSet.add(c);
        }
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> ctx, Map<String, Tally> map) {
        String targetNodeName = selector.resolveKey(ctx);
        final DropTableNode targetNode = ctx.rulesByName.get(targetNodeName);
        if (targetNode == null) {
            return;
        }

        targetNode.mergeInto(ctx, map);
    }

    @Override
    final void validate(Environment2 env) {
        Set<String> keys = new HashSet<>();
        // Every possible key is checked, not just the one a given target would pick, and the set
        // makes each missing node log once.
        selector.collectKeys(env, keys);
        for (String key : keys) {
            final DropTableNode targetNode = env.getRule(key);
            if (targetNode == null) {
                env.log("Can't find Node '" + key + "'");
            }
        }
    }

    @Override
    final void collectInto(Environment2 env, NameRegistry names) {
        Set<String> keys = new HashSet<>();
        selector.collectKeys(env, keys);
        for (String key : keys) {
            final DropTableNode targetNode = env.getRule(key);
            if (targetNode == null) {
                // Missing nodes are reported by validate, so here they are skipped without a
                // message.
                continue;
            }
            targetNode.collectNames(env, names);
        }
    }

    @Override
    final void resolveNext(DropRow parent, TreeBuilder<?> builder, List<DropTableNode> acc) {
        String targetNodeName = selector.getStaticKey();
        // Target-dependent selectors return null here, so the parent weight cannot be known at
        // build time.
        if (targetNodeName == null) {
            parent.weight = -1;
            return;
        }
        DropTableNode targetNode = builder.nodes.get(targetNodeName);
        if (targetNode == null) {
            parent.weight = -1;
            return;
        }

        // The sub-node's weights are resolved first so that totalWeight reflects them.
        targetNode.resolveWeights(builder, acc, targetNodeName);
        parent.weight = targetNode.totalWeight();

        // Keep a reference to sub-nodes whose weights are dynamic.
        if (targetNode.dynamicWeights) {
            parent.subNode = targetNode;
        }
    }

}
