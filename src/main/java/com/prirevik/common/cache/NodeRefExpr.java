/*
 * Expands to whatever the behavior registered under a resolved key produces, adding its choices or
 * tallies to the caller's output; validation and name collection instead walk every key the
 * selector could produce.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides a template expansion for a reference to a node
 * 
 * 
 */
final class NodeRefExpr extends Effect {
    
    private KeySelector nameExpr;

    public NodeRefExpr(KeySelector nameExpr) {
        this.nameExpr = nameExpr;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> context, List<Choice> choices) {
        String key = nameExpr.resolveKey(context);
        Behavior<? super C> node = context.grammar.getBehavior(key);
        // An unknown key adds nothing and raises no error here; validate is where missing names
        // are reported.
        if (node != null) {
            for (Choice c : node.run(context)) {
                choices.add(c);
            }
        }
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> context, Map<String, Tally> tallyMap) {
        String key = nameExpr.resolveKey(context);
        Behavior<? super C> node = context.grammar.getBehavior(key);
        if (node != null) {
            node.runInto(context, tallyMap);
        }
    }

    @Override
    final void validate(Environment2 env) {
        Set<String> keys = new HashSet<String>();
        // Checks every key the selector could yield, not just one, and only logs each unknown
        // name.
        nameExpr.collectKeys(env, keys);
        for (String n : keys) {
            if (env.getBehavior(n) == null) {
                env.log("Can't find Node '" + n + "'");
            }
        }
    }

    @Override
    final void collectInto(Environment2 env, NameRegistry collector) {
        Set<String> keys = new HashSet<String>();
        nameExpr.collectKeys(env, keys);
        for (String n : keys) {
            Behavior<?> subNode = env.getBehavior(n);
            // Unknown names are skipped; each behavior that is found adds its own names to the
            // collector.
            if (subNode != null) {
                subNode.configure(collector);
            }
        }
    }

}
