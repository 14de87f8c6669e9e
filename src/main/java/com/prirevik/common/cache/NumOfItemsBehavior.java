package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

/**
 * Passes while fewer items have been collected than its one parameter allows, so a row guarded by
 * it stops adding once the result holds that many; the other checks stay UNKNOWN.
 */
final class NumOfItemsBehavior implements Evaluator<Typed> {

    @Override
    public final Outcome matches(Typed entity, EvalContext context) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed entity, EvalContext context, List<Choice> collector) {
        // validate makes sure the one parameter is a number.
        final int limit = Integer.parseInt(context.getParams()[0].trim());
        return Outcome.fromBoolean(collector.size() < limit);
    }

    @Override
    public final Outcome collectInto(Typed entity, EvalContext context, Map<String, Tally> collector) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if (params.length == 0) {
            env.log("No item count in NumOfItems behavior");
        } else if (params.length > 1) {
            env.error("Extra parameters in NumOfItems behavior");
        } else {
            try {
                Integer.parseInt(params[0].trim());
            } catch (NumberFormatException e) {
                env.error("NumOfItems needs a whole number, not " + params[0]);
            }
        }
    }
}
