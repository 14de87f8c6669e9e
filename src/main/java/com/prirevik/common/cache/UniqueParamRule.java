/*
 * Evaluator that fails a choice list when two choices share a value for the attribute named by the
 * first param. The other checks return UNKNOWN or PASS.
 */
package com.prirevik.common.cache;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class UniqueParamRule implements Evaluator<Typed> {
    @Override
    public final Outcome matches(Typed target, EvalContext eg) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed target, EvalContext eg, List<Choice> choices) {
        Set vals = new HashSet();
        // Only the first param is read. Choices without the attribute give null and are skipped,
        // so they never clash.
        String params = eg.getParams()[0];

        for(Choice choice : choices) {
            String partVal = choice.getAttribute(params);
            if(partVal != null && !vals.add(partVal)) {
                return Outcome.FAIL;
            }
        }

        return Outcome.PASS;
    }

    @Override
    public final Outcome collectInto(Typed target, EvalContext eg, Map<String, Tally> map) {
        return Outcome.PASS;
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if(params.length <= 0) {
            env.log("NoParamDups needs at least 1 paramter. The 1st paramter is the name of the Param that it is checking.");
        }

    }
}
