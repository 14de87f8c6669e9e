/*
 * Integer mode constants. RequirementParser resets its mode to START whenever a '(' or '{' group
 * opens.
 */
package com.prirevik.voxelgo.game.data.quests;

final class ParseMode {
    public static final int START = 1;
    public static final int BODY = 2;
    public static final int END = 3;
    private static final int[] VALUES = {START, BODY, END};

    protected ParseMode() {
    }
}
