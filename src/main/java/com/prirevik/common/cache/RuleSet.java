package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * A RuleSet is a collection of DropTableNodes, a symbol table, and a grammar which can be used for random evaluation.
 */
public final class RuleSet<C extends Typed> {
    /**
     * The type arguments are unchecked. The empty maps and lists are immutable, so adding rules to
     * ALL throws.
     */
    public static final RuleSet<Typed> ALL = new RuleSet(Collections.emptyMap(), DefaultBehaviorTable.getBehaviors(), Collections.emptySet(), Collections.emptyList(), Collections.emptyList());

    Map<String, DropTableNode> rulesByName;
    Grammar<C> grammar;
    Set<RuleSet<?>> parents;
    Set<RuleSet<?>> children;
    List<DropTableNode> rules;
    List<RuleSet<?>> imports;
    boolean retriesEnabled = false;

    RuleSet(final Map<String, DropTableNode> rulesByName, final Grammar<C> grammar, final Set<RuleSet<?>> parents,
            final List<DropTableNode> rules, final List<RuleSet<?>> imports) {
        super();
        this.rulesByName = rulesByName;
        this.grammar = grammar;
        this.parents = parents;
        this.children = new HashSet<RuleSet<?>>();
        this.rules = rules;
        this.imports = imports;
    }

    /**
     * Generates choices from the ROOT rule.
     */
    public final List<Choice> generate(final C target, final Random r) {
        return generate("ROOT", target, r);
    }

    public final List<Choice> generate(final String name, final C target, final Random r) {
        GenerationContext<C> ctx = buildContext(target, r);

        DropTableNode table = this.rulesByName.get(name);
        if (table != null) {
            // Keeps retrying with no upper bound; a rule that always throws RetryException never
            // returns.
            while (true) {
                try {
                    // Pass the generation context to the rule eval and generation.
                    return table.rollMode(ctx, SelectionMode.RANDOM);
                } catch (RetryException e) {
                    ctx.retries++;
                }
            }
        }

        // An unknown rule name yields an empty list rather than null.
        return new ArrayList<Choice>(0);
    }
    
    /**
     * Applies every row of the ROOT rule that has a positive weight, rather than one picked row.
     */
    public final List<Choice> rollAll(final C target, final Random r) {
        return rollAll("ROOT", target, r);
    }

    /**
     * Applies every row of the named rule that has a positive weight: the whole pool the rule can
     * give. An unknown rule name yields an empty list.
     */
    public final List<Choice> rollAll(final String name, final C target, final Random r) {
        GenerationContext<C> ctx = buildContext(target, r);

        DropTableNode table = this.rulesByName.get(name);
        if (table != null) {
            while (true) {
                try {
                    return table.rollMode(ctx, SelectionMode.ALL);
                } catch (RetryException e) {
                    ctx.retries++;
                }
            }
        }

        return new ArrayList<Choice>(0);
    }

    /**
     * Rolls the ROOT rule.
     */
    public final List<Choice> roll(final C target, final Random r) {
        return roll("ROOT", target, r);
    }

    public final List<Choice> roll(final String name, final C target, final Random r) {
        GenerationContext<C> ctx = buildContext(target, r);

        DropTableNode table = this.rulesByName.get(name);
        if (table != null) {
            while (true) {
                try {
                    return table.roll(ctx);
                } catch (RetryException e) {
                    ctx.retries++;
                }
            }
        }

        return new ArrayList<Choice>(0);
    }
    
    private GenerationContext<C> buildContext(final C target, final Random r) {
        List<DropTableNode> rules = new ArrayList<DropTableNode>();
        List<RuleSet<?>> rows = new ArrayList<RuleSet<?>>();

        // Rules of imported rule sets come first, each remembering the rule set it came from.
        for (RuleSet<?> s : this.imports) {
            rules.addAll(s.rules);
            // Pads the rows list so that each rule's index maps to the rule set it came from.
            while (rows.size() < rules.size()) {
                rows.add(s);
            }
        }

        // The current rule set's own rules are added after the imports.
        rules.addAll(this.rules);
        while (rows.size() < rules.size()) {
            rows.add(this);
        }

        // Create a roll context that will be used to populate and keep track of various tables during generation.
        GenerationContext<C> ctx = new GenerationContext<C>(target, r, this, rules);

        // Compute the row weights of each rule using the rule set it came from.
        for (int i = 0, z = rules.size(); i < z; i++) {
            RuleSet s = rows.get(i);

            // Point the context at the rule set the rule came from.
            ctx.grammar = s.grammar;
            ctx.rulesByName = s.rulesByName;
            ctx.results[i] = ctx.rules[i].rowWeights(ctx);
        }

        // Restored afterwards so generation runs in this rule set's scope.
        ctx.grammar = this.grammar;
        ctx.rulesByName = this.rulesByName;
        return ctx;
    }

    public final Map<String, Tally> tally(final C target, final Random r) {
        return tallyRule("ROOT", target, r);
    }

    public final Map<String, Tally> tallyRule(final String ruleName, final C target, final Random r) {
        // Populate the initial state of the context out of the current set.
        GenerationContext<C> ctx = new GenerationContext<C>(target, r, this, Collections.<DropTableNode> emptyList());

        DropTableNode table = this.rulesByName.get(ruleName);

        LinkedHashMap<String, Tally> tallies = new LinkedHashMap<String, Tally>();

        if (table != null) {
            table.mergeInto(ctx, tallies);
        }

        return tallies;
    }

    final DropTableNode ruleNamed(String name) {
        return this.rulesByName.get(name);
    }
}
