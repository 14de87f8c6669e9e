package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

/**
 * An {@link Effect} is an action that produces choices for a generation context.
 */
abstract class Effect {

    /**
     * An {@link Effect} that does nothing.
     */
    public static final Effect NONE = new NoOpEffect();

    /**
     * By default a row's weight is -1, marking it unresolved. Overrides that can compute a weight
     * must replace this.
     */
    void resolveNext(DropRow parent, TreeBuilder<?> builder, List<DropTableNode> acc) {
        // Mark the row's weight as unresolved.
        parent.weight = -1;
    }

    abstract <C extends Typed> void apply(GenerationContext<C> ctx, List<Choice> acc) throws RetryException;

    abstract <C extends Typed> void applyToMap(GenerationContext<C> ctx, Map<String, Tally> map);

    abstract void validate(Environment2 env);
    abstract void collectInto(Environment2 env, NameRegistry names);

}
