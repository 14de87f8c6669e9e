/*
 * Abstract evaluator base that holds a numeric key and a label; subclasses must report a count.
 */
package com.prirevik.common.cache;

@Deprecated
public abstract class BaseRule<C extends Typed> implements Evaluator<C> {
    public long key;
    public String label;

    public BaseRule() {
    }

    public BaseRule(long key, String label) {
        this.key = key;
        this.label = label;
    }

    public abstract int count();
}
