package com.prirevik.common.specialevent.rule;

/**
 * A provider for an instance of a Rule.
 * 
 * @param <T> The type of rule to provide.
 */
public interface RuleProvider<T extends EventRule> {
    /**
     * May be called repeatedly; whether each call gives a new instance depends on the
     * implementation.
     */
    T get();
}
