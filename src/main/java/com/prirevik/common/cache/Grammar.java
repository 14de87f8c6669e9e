package com.prirevik.common.cache;

import java.util.Collection;
import java.util.List;

/**
 * A repository of named predicates, behaviors, evaluators, selectors and rule sets.
 */
public interface Grammar<C extends Typed> {
    
    /** Returns a predicate object for this name. */
    public Predicate<? super C> getPredicate(String name);

    /** Returns a behavior object for this name. */
    public Behavior<? super C> getBehavior(String name);
    
    /** Returns an evaluator object for this name. */
    public Evaluator<? super C> getEvaluator(String name);

    /** Returns a selector object for this name. */
    public Selector<? super C> getSelector(String name);
    
    /** Returns a RuleSet for this name. */
    public RuleSet<? super C> getRuleSet(String name);
    
    /** Returns the list of RuleSets. */
    public Collection<RuleSet<? super C>> getRuleSets();

    /** Returns the list of rule names in the Grammar. */ 
    public List<String> getRuleNames();
    
    /**
     * Validates the rules, reporting problems to the given environment.
     * 
     * @param rootRuleSet The root rule set against which to validate.
     * @param e The environment in which validation errors are reported.
     */
    public void validate(String rootRuleSet, Environment2 e);

    
    /**
     * Validates the target name against targetRule, with problems reported to e.
     */
    public void validateTarget(String target, String targetRule, Environment2 e);

    /** Returns whether this grammar is valid. */
    public boolean isValid();
}
