/*
 * Randomly reorders results using the context's random source. It shuffles the choice list in
 * place during collect, and reorders the tally map by reinserting its tallies in shuffled order.
 * It never decides an outcome, so every method returns UNKNOWN.
 */
package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ShuffleBehavior implements Evaluator<Typed> {

    @Override
    public final Outcome matches(Typed target, EvalContext ctx) {
        // Do nothing!
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed target, EvalContext ctx, List<Choice> acc) {
        Collections.shuffle(acc, ctx.getRandom());
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collectInto(Typed target, EvalContext ctx, Map<String, Tally> accMap) {
        ArrayList<Tally> list = new ArrayList<>();
        list.addAll(accMap.values());
        Collections.shuffle(list, ctx.getRandom());
        // Entries are reinserted under each tally's own name; the shuffled order only shows if the
        // map keeps insertion order.
        accMap.clear();
        for (Tally t : list) {
            accMap.put(t.getName(), t);
        }
        return Outcome.UNKNOWN;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if (params.length > 0) {
            // Any parameter at all is reported as an error, not just logged.
            env.error("The 'Shuffle' behavior does not expect any parameters.");
        }
    }

}
