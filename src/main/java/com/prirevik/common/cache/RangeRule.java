/*
 * Evaluator that bounds how many results a row gives, reading lowerBound and upperBound from
 * params 0 and 1 and an optional truncate flag from param 2. For choice lists, extra results are
 * cut from the end when truncating, which is the default, or fail otherwise; too few fail. For
 * tally maps, the entry count must fall within the bounds.
 */
package com.prirevik.common.cache;

import app.SupportUtils;
import java.util.List;
import java.util.Map;

final class RangeRule implements Evaluator<Typed> {
    @Override
    public final Outcome matches(Typed target, EvalContext effects) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(Typed target, EvalContext effects, List<Choice> choices) {
        String[] params = effects.getParams();
        // Parsed on every call, so a non-integer param throws NumberFormatException here.
        int minResults = Integer.parseInt(params[0]);
        int maxResults = Integer.parseInt(params[1]);
        int count = choices.size();
        if(count > maxResults) {
            boolean truncate = true;
            if(params.length >= 3) {
                // parseBoolean gives true only for the text true, ignoring case, so any other text
                // turns truncation off.
                truncate = Boolean.parseBoolean(params[2]);
            }

            if(!truncate) {
                return Outcome.FAIL;
            } else {
                // Removes from the tail and keeps the first maxResults choices. For example, 5
                // choices with bounds 1 and 3 keep the first 3 and pass.
                while(choices.size() > maxResults) {
                    choices.remove(choices.size() - 1);
                }

                return Outcome.PASS;
            }
        } else {
            return count < minResults?Outcome.FAIL:Outcome.PASS;
        }
    }

    @Override
    public final Outcome collectInto(Typed target, EvalContext effects, Map<String, Tally> map) {
        String[] params = effects.getParams();
        int minResults = Integer.parseInt(params[0]);
        int maxResults = Integer.parseInt(params[1]);
        int count = map.size();
        // Maps are never truncated: too many entries fail just like too few.
        return count > maxResults?Outcome.FAIL:(count < minResults?Outcome.FAIL:Outcome.PASS);
    }

    @Override
    public final void validate(String[] params, Environment2 env) {
        if(params.length < 2) {
            env.log("Needs paramters: lowerBound, upperBound, [truncate], [backOffLimit]");
        } else {
            SupportUtils.validateIntArg(params, 0, env);
            SupportUtils.validateIntArg(params, 1, env);
            if(params.length >= 3) {
                SupportUtils.validateBooleanArg(params, 2, env);
            }

        }
    }
}
