package com.prirevik.voxelgo.game.buff;

/**
 * Stack actions a duration buff returns from getStackAction, as int constants: how two durations
 * combine when one buff takes in another. 0 leaves the durations as they are.
 */
public final class BuffKind {
    /** Durations are not combined. */
    public static final int NONE = 0;
    public static final int NORMAL = NONE;
    public static final int DEFAULT = NONE;
    public static final int STANDARD = NONE;
    public static final int OTHER = NONE;
    public static final int UNMATCHED = NONE;
    public static final int NON_STACKABLE = NONE;
    public static final int INDEPENDENT = NONE;

    /** The two durations are added. */
    public static final int ADD = 1;
    public static final int STACK = ADD;
    public static final int STACKABLE = ADD;
    public static final int EXTEND = ADD;

    /** The longer of the two durations is kept. */
    public static final int MAX = 2;
    public static final int REFRESH = MAX;
    public static final int MERGE = MAX;
    public static final int REPLACE = MAX;
    public static final int MATCHING = MAX;
    public static final int MATCHED = MAX;
    public static final int SAME_TYPE = MAX;
    public static final int BENEFICIAL = MAX;
    public static final int NEGATIVE = MAX;
    public static final int BUFF = MAX;

    private BuffKind() {
    }
}
