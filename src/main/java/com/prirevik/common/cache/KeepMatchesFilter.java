/*
 * Removes, in place, each choice whose predicate outcome equals the one picked by the matched
 * flag, then returns UNKNOWN rather than a verdict of its own.
 */
package com.prirevik.common.cache;

import java.util.List;

/**
 * Filter-as-eval that removes nodes NOT matching a filter.
 * 
 * 
 */
public final class KeepMatchesFilter extends AbstractEvaluator<Typed> {

    @Override
    protected final Outcome evaluateWith(Typed c, EvalContext context, List<Choice> choices, Predicate<? super Typed> predicate, int level, boolean matched) {
        // With matched true, choices the predicate passes are dropped; with false, the ones it
        // fails.
        Outcome lookingFor = matched ? Outcome.PASS : Outcome.FAIL;
        for (int i = 0; i < choices.size(); ++i) {
            if (predicate.evaluate(c, context, 1, choices.get(i)) == lookingFor) {
                choices.remove(i);
                // Stepping back makes the element that shifted into slot i the next one tested.
                --i;
            }
        }
        return Outcome.UNKNOWN;
    }

}
