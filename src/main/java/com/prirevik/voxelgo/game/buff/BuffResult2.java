package com.prirevik.voxelgo.game.buff;

/**
 * Stack rules a duration buff returns from getStackRule, as int constants: what happens when a
 * buff meets another of its own kind. 0 is no rule, so an override of 0 falls back to the
 * subclass's rule.
 */
public final class BuffResult2 {
    /** Both buffs stay, each running on its own. */
    public static final int INDEPENDENT = 1;
    public static final int ALLOW = INDEPENDENT;
    public static final int STANDARD = INDEPENDENT;
    public static final int NO_STACK = INDEPENDENT;

    /** The incoming buff takes over, combined with this one's duration; this one is removed. */
    public static final int REPLACE = 2;
    public static final int REPLACE_EXISTING = REPLACE;
    public static final int REFRESH = REPLACE;
    public static final int REFRESHED = REPLACE;

    /** This buff stays and absorbs the incoming one, combining durations by the stack action. */
    public static final int MERGE = 3;
    public static final int MERGE_CUSTOM = MERGE;
    public static final int STACK = MERGE;
    public static final int KEEP = MERGE;
    public static final int KEEP_EXISTING = MERGE;
    public static final int SAME_TYPE = MERGE;
    public static final int MATCHING = MERGE;
    public static final int MATCHED = MERGE;
    public static final int IGNORE = MERGE;
    public static final int IGNORE_IF_EXISTS = MERGE;
    public static final int REJECT = MERGE;
    public static final int BLOCKED = MERGE;

    private BuffResult2() {
    }
}
