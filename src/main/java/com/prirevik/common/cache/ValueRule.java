/*
 * Effect that emits one result named by its key selector: a single choice for lists, or a new
 * Tally merged into maps by name. For name collection, every key the selector reports goes into
 * the registry; validation does nothing.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;

final class ValueRule extends Effect {
    private KeySelector value;

    ValueRule(KeySelector value) {
        this.value = value;
    }

    @Override
    final <C extends Typed> void apply(GenerationContext<C> gen, List<Choice> choices) {
        Choice choice = new Choice();
        choice.setValue(this.value.resolveKey(gen));
        choices.add(choice);
    }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> gen, Map<String, Tally> map) {
        Tally tally = new Tally();
        tally.setName(this.value.resolveKey(gen));
        Tally.mergeInto(tally, map);
    }

    @Override
    final void collectInto(Environment2 env, NameRegistry registry) {
        // Keys pass through a local set first, so each distinct key is added once per call.
        HashSet<String> keys = new HashSet<String>();
        this.value.collectKeys(env, keys);
        registry.names.addAll(keys);
    }

    @Override
    final void validate(Environment2 env) {
    }
}
