package com.helpshift.flag;

/**
 * A true/false value that its owner sets and others read (as a ReadableFlag); false until set.
 */
public class Flag implements ReadableFlag {
    private volatile boolean value;

    public void setValue(final boolean value) {
        this.value = value;
    }

    @Override
    public boolean getValue() {
        return this.value;
    }
}
