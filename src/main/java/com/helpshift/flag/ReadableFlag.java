package com.helpshift.flag;

/**
 * A true/false value that can be read but not set through this view.
 */
public interface ReadableFlag {
    boolean getValue();
}
