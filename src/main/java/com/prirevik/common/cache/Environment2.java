package com.prirevik.common.cache;

import java.util.Set;

/**
 * The environment in which rules are validated.
 */
public interface Environment2 {
    /**
     * Return the grammar associated with this environment.
     */
	public Grammar<?> getGrammar();
	
	/** Logs an error, without attempting to assign it to a name. */
	public void error(String message);
	
	/** Logs a message. */
	public void log(String message);
	
	/** Logs a message about a name. */
	public void logWithName(String name, String message);
	
	/** Runs the named predicate with the given arguments. */
	public void runPredicate(String predicateName, String[] args);
	
	/** Returns a rule set with the given name. */
	public RuleSet<?> getRuleSet(String name);
	
	/** Returns a behavior of the given name. */
	public Behavior<?> getBehavior(String name);
	
	/** Returns the set of names for the given name. */
	public Set<String> lookupSet(String name);
	
	/** Returns the rule with the given name. */
	public DropTableNode getRule(String name);
}
