/*
 * Stand-in for the Helpshift SDK's Support API provider, which no registry here serves. Only the
 * members the game calls: the one instance that Core.init takes.
 */
package com.helpshift.support;

public final class Support {
    private static final Support INSTANCE = new Support();

    private Support() {
    }

    public static Support getInstance() {
        return INSTANCE;
    }
}
