/*
 * Effect behind Effect.NONE: it adds no choices or tallies and validates and collects nothing. Its
 * inherited resolveNext still marks the parent weight unresolved (-1).
 */
package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

final class NoOpEffect extends Effect {

    @Override
    final <C extends Typed> void apply(GenerationContext<C> ctx, List<Choice> found) { }

    @Override
    final <C extends Typed> void applyToMap(GenerationContext<C> ctx, Map<String, Tally> map) { }

    @Override
    final void validate(Environment2 env) { }

    @Override
    final void collectInto(Environment2 env, NameRegistry names) { }

}
