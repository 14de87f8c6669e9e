package com.prirevik.common.cache;

import java.util.List;
import java.util.Map;

/**
 * Evaluator called to filter or augment the entries to pick from
 * 
 * 
 * @param <C> Context class this filter operates on
 */
public interface Evaluator<C extends Typed> {
    /**
     * Return PASS or FAIL depending on whether the context matches this constraint
     */
    Outcome matches(C c, EvalContext context);
    
    /**
     * Collect entries that match this constraint
     */
    Outcome collect(C c, EvalContext context, List<Choice> choices);
    
    /**
     * Collect entries from this evaluator or its sub-predicates
     */
    Outcome collectInto(C c, EvalContext context, Map<String, Tally> result);
    
    /**
     * Validate this filter's state, including passed parameters, before an evaluation is run
     */
    void validate(String[] params, Environment2 env);
}
