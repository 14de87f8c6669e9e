package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

/**
 * A named behavior that can be run in a generation context.
 */
public interface Behavior<C extends Typed> {
    /** Runs this behavior and returns a list of choices. */
    public List<Choice> run(GenerationContext<? extends C> context);
    
    /** Runs this behavior and merges any results into the given tallies.*/
    public void runInto(GenerationContext<? extends C> context, Map<String, Tally> map);

    /** Configures the name registry. */
    public void configure(NameRegistry registry);
}
