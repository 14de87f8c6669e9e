/*
 * Fails a choice list as soon as the same bonus name appears twice across the bonus attributes of
 * all choices. Tally maps are always accepted.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.Choice;
import com.prirevik.common.cache.EvalContext;
import com.prirevik.common.cache.Outcome;
import com.prirevik.common.cache.Typed;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DuplicateBonusBehavior extends ConditionEvaluatorBase {

    private RewardPredicates owner;

    DuplicateBonusBehavior(RewardPredicates owner) {
        this.owner = owner;
    }

    @Override
    public final Outcome collectInto(Typed data, EvalContext context, Map tallies) {
        // Only choice lists are inspected, so a tally map never fails this check.
        return Outcome.PASS;
    }

    @Override
    public final Outcome collect(Typed data, EvalContext context, List choices) {
        // A single set is used for all choices, so a repeat fails whether it comes within one
        // attribute value, across two attributes or across two choices.
        Set<String> bonuses = new HashSet<>();
        for (Object element : choices) {
            Choice choice = (Choice) element;
            for (Object attribute : choice.getAttributes().entrySet()) {
                Map.Entry entry = (Map.Entry) attribute;
                // The match is a case-sensitive substring test on the key, so "FireBonus" is
                // checked and "firebonus" is not.
                if (((String) entry.getKey()).contains("Bonus")) {
                    String[] thingy = ((String) entry.getValue()).split(",");
                    for (String thingyString : thingy) {
                        String[] tempThingyString = thingyString.split(":");
                        if (tempThingyString.length == 2) {
                            // Example: the values "Attack:5,Speed:3" and "Attack:2" add Attack and
                            // Speed, and then the second Attack fails.
                            if (!bonuses.add(tempThingyString[0])) {
                                return Outcome.FAIL;
                            }
                        } else {
                            // Pieces with no colon or with two or more colons are used whole. For
                            // example, "a:b:c" adds "a:b:c", and an empty value adds "" once.
                            if (!bonuses.add(thingyString)) {
                                return Outcome.FAIL;
                            }
                        }
                    }
                }
            }
        }
        return Outcome.PASS;
    }
}
