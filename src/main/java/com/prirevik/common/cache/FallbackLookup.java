/*
 * Chains two grammars. Each keyed lookup asks the primary first and asks the fallback only when
 * the primary returns null, so the primary wins for names both define. getRuleSets returns a new
 * list with the primary's rule sets followed by the fallback's, duplicates kept. Validation, rule
 * names and validity come from the primary alone.
 */
package com.prirevik.common.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class FallbackLookup<C extends Typed> implements Grammar<C> {
    private Grammar<? super C> primary;
    private Grammar<? super C> fallback;

    public FallbackLookup(Grammar<? super C> primary, Grammar<? super C> fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final Evaluator<? super C> getEvaluator(String key) {
        Evaluator<? super C> result = this.primary.getEvaluator(key);
        // A null from both grammars goes back to the caller as null.
        return result == null?this.fallback.getEvaluator(key):result;
    }

    @Override
    public final Behavior<? super C> getBehavior(String key) {
        Behavior<? super C> result = this.primary.getBehavior(key);
        return result == null?this.fallback.getBehavior(key):result;
    }

    @Override
    public final Predicate<? super C> getPredicate(String key) {
        Predicate<? super C> result = this.primary.getPredicate(key);
        return result == null?this.fallback.getPredicate(key):result;
    }

    @Override
    public final RuleSet<? super C> getRuleSet(String key) {
        RuleSet<? super C> result = this.primary.getRuleSet(key);
        return result == null?this.fallback.getRuleSet(key):result;
    }

    @Override
    public final Collection<RuleSet<? super C>> getRuleSets() {
        // A fresh list on each call, so adding to it or removing from it leaves both grammars'
        // collections as they were.
        List list = new ArrayList();
        list.addAll(this.primary.getRuleSets());
        list.addAll(this.fallback.getRuleSets());
        return list;
    }

    @Override
    public final Selector<? super C> getSelector(String key) {
        Selector<? super C> result = this.primary.getSelector(key);
        return result == null?this.fallback.getSelector(key):result;
    }

    @Override
    public final void validate(String name, Environment2 env) {
        // Only the primary is validated, so entries found only in the fallback are not checked
        // through this wrapper.
        this.primary.validate(name, env);
    }

    @Override
    public final void validateTarget(String ruleset, String selector, Environment2 env) {
        this.primary.validateTarget(ruleset, selector, env);
    }

    @Override
    public final List<String> getRuleNames() {
        return this.primary.getRuleNames();
    }

    @Override
    public final boolean isValid() {
        return this.primary.isValid();
    }
}
