/*
 * Groups several effects into one: each of the four operations forwards to every child in list
 * order, so choices, tallies, checks and names from earlier children come first.
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class CompositeRule extends Effect {
    private List<Effect> children;

    public CompositeRule(List<Effect> children) {
        this.children = children;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> gen, List<Choice> choices) throws RetryException {
        for(Effect child : this.children) {
            // A RetryException from a child propagates at once, skipping later children while
            // keeping the choices earlier ones already added.
            child.apply(gen, choices);
        }

    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> gen, Map<String, Tally> map) {
        for(Effect child : this.children) {
            child.applyToMap(gen, map);
        }

    }

    @Override
    final void validate(Environment2 env) {
        for(Effect child : this.children) {
            child.validate(env);
        }

    }

    @Override
    final void collectInto(Environment2 env, NameRegistry registry) {
        for(Effect child : this.children) {
            child.collectInto(env, registry);
        }

    }
}
