/*
 * Plain holder of three package-visible int fields, each starting at zero.
 */
package com.prirevik.common.expression;

public class ThreadState {
    int count;
    int depth;
    int flags;
    
    static {
        new ThreadStateHolder();
    }
}
