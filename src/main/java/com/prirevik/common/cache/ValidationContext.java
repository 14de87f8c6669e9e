/*
 * Environment2 that TreeBuilder.validate passes to nodes, rules and its grammar. It writes
 * messages through the owning builder's output, prefixed with the builder's currentContext, and
 * answers lookups of evaluators, selectors, behaviors and rule sets from the builder's behavior
 * source. It also shares the builder's set of unused node names, removing each name that
 * validation looks up.
 */
package com.prirevik.common.cache;

import java.util.Collections;
import java.util.Set;

final class ValidationContext implements Environment2 {

    private TreeBuilder owner;
    private Set unusedNodes;

    ValidationContext(TreeBuilder owner, Set unusedNodes) {
        this.owner = owner;
        this.unusedNodes = unusedNodes;
    }

    @Override
    public final void log(String text) {
        // log prints as ERROR and sets hasErrors; with a null context only the flag is set.
        if (this.owner.currentContext != null) {
            this.owner.output.println("ERROR " + this.owner.currentContext + " : " + text);
        }
        this.owner.hasErrors = true;
    }

    @Override
    public final void error(String text) {
        if (this.owner.currentContext != null) {
            this.owner.output.println("WARNING " + this.owner.currentContext + " : " + text);
        }
        this.owner.hasWarnings = true;
    }

    @Override
    public final void runPredicate(String varName, String[] parameters) {
        Evaluator rule = this.owner.behaviorSource.getEvaluator(varName);
        if (rule == null) {
            this.log("Missing variable name '" + varName + "'");
            return;
        }
        String old = this.owner.currentContext;
        // Example: "with node A" becomes "with node A with function name 'Has'" for the nested
        // validate; finally restores it even if validate throws.
        this.owner.currentContext = this.owner.currentContext + " with function name '" + varName + "'";
        try {
            rule.validate(parameters, this);
        } finally {
            this.owner.currentContext = old;
        }
    }

    @Override
    public final void logWithName(String varName, String key) {
        Selector var = this.owner.behaviorSource.getSelector(varName);
        if (var == null) {
            this.log("Missing variable name '" + varName + "'");
            return;
        }
        if (!var.contains(key)) {
            this.log("Value of '" + key + "' is not a valid value for variable '" + varName + "'");
        }
    }

    @Override
    public final Set<String> lookupSet(String varName) {
        Selector var = this.owner.behaviorSource.getSelector(varName);
        if (var == null) {
            this.log("Missing variable name '" + varName + "'");
            return Collections.emptySet();
        }
        // A null names set means the selector cannot list its values, which only warns and gives
        // an empty set so callers check nothing.
        Set<String> result = var.names();
        if (result == null) {
            this.error("Variable '" + varName + "' does not return all possible values. I can not fully validate that all required nodes are present.");
            return Collections.emptySet();
        }
        return result;
    }

    @Override
    public final DropTableNode getRule(String nodeName) {
        // The name counts as used even when no such node exists, in which case null is returned.
        this.unusedNodes.remove(nodeName);
        return (DropTableNode) this.owner.nodes.get(nodeName);
    }

    @Override
    public final Behavior<?> getBehavior(String method) {
        return this.owner.behaviorSource.getBehavior(method);
    }

    @Override
    public final RuleSet<?> getRuleSet(String name) {
        return this.owner.behaviorSource.getRuleSet(name);
    }

    @Override
    public final Grammar<?> getGrammar() {
        return this.owner.behaviorSource;
    }
}
