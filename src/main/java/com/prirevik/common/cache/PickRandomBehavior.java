/*
 * Narrows the accumulated choice list in place to a random subset of a requested size. The size
 * comes from the first parameter (default 1) and the second parameter names a PickMode (default
 * REDUCTIVE). It only acts in collect; matches and collectInto do nothing, and every method
 * reports UNKNOWN.
 */
package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.SupportUtils;

public final class PickRandomBehavior implements com.prirevik.common.cache.Evaluator<com.prirevik.common.cache.Typed> {

    @Override
    public final Outcome matches(com.prirevik.common.cache.Typed target, com.prirevik.common.cache.EvalContext ctx) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collectInto(com.prirevik.common.cache.Typed target, com.prirevik.common.cache.EvalContext ctx, Map<String, com.prirevik.common.cache.Tally> map) {
        return Outcome.UNKNOWN;
    }

    @Override
    public final Outcome collect(com.prirevik.common.cache.Typed target, com.prirevik.common.cache.EvalContext ctx, List<com.prirevik.common.cache.Choice> acc) {
        final String[] params = ctx.getParams();
        int numPicks = 1;
        if (params.length > 0) {
            // A non-numeric count throws NumberFormatException here; validate passes this
            // parameter to SupportUtils.validateIntArg.
            numPicks = Integer.parseInt(params[0]);
        }

        PickMode mode = PickMode.REDUCTIVE;
        if (params.length > 1) {
            try {
                mode = PickMode.valueOf(params[1]);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // E.g. REDUCTIVE asking for 3 from 2 choices leaves the list as is, while ADDITIVE needs
        // only one choice to work from. This also means the single-pick branch below always has a
        // non-empty list.
        if ((mode == PickMode.REDUCTIVE && acc.size() < numPicks)
         || (mode == PickMode.ADDITIVE && acc.isEmpty())) {
            return Outcome.UNKNOWN;
        }

        final Random rand = ctx.getRandom();
        if (numPicks == 1) {
            com.prirevik.common.cache.Choice picked = acc.get(rand.nextInt(acc.size()));
            acc.clear();
            acc.add(picked);
        } else {
            // Drops random entries until at most numPicks remain, e.g. 5 choices with a count of 3
            // lose 2.
            while (acc.size() > numPicks) {
                acc.remove(rand.nextInt(acc.size()));
            }

            if (mode == PickMode.ADDITIVE && acc.size() < numPicks && !acc.isEmpty()) {
                // Top up with random repeats of the remaining choices.
                List<com.prirevik.common.cache.Choice> extraChoices = new ArrayList<>();
                // Repeats are drawn only from the survivors, since acc is not changed until
                // addAll; e.g. 2 choices with a count of 4 gain 2 draws from those 2.
                while ((acc.size() + extraChoices.size()) < numPicks) {
                    extraChoices.add(acc.get(rand.nextInt(acc.size())));
                }
                acc.addAll(extraChoices);
            }
        }

        return Outcome.UNKNOWN;
    }

    @Override
    public final void validate(String[] params, com.prirevik.common.cache.Environment2 env) {
        if (params.length > 0) {
            SupportUtils.validateIntArg(params, 0, env);
        }
        if (params.length > 1) {
            try {
                PickMode.valueOf(params[1]);
            } catch (Exception ex) {
                env.log("Parameter #2 needs to be of type Mode. "
                              + "Expected: " + Arrays.toString(PickMode.values()) + ", Value: " + params[1]);
            }
        }
    }

}
