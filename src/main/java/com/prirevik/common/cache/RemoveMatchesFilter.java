/*
 * Removes, in place, each choice whose predicate outcome equals the one picked by the matched
 * flag, then returns UNKNOWN rather than a verdict of its own.
 */
package com.prirevik.common.cache;

import java.util.List;

/**
 * Filter-as-eval that removes nodes matching a filter.
 * 
 * 
 */
public final class RemoveMatchesFilter extends AbstractEvaluator<Typed> {

    @Override
    protected final Outcome evaluateWith(Typed c, EvalContext context, List<Choice> choices, Predicate<? super Typed> predicate, int level, boolean matched) {
        // With matched true, choices the predicate fails are dropped; with false, the ones it
        // passes.
        Outcome lookingFor = matched ? Outcome.FAIL : Outcome.PASS;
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
