package com.helpshift;

/**
 * The client an SDK with cookie support holds (null otherwise). Callers only hold it so far.
 */
public final class x_2 {
    public x_2() {
    }
}
