package com.prirevik.voxelgo.game.buff;

/**
 * Results of rolling whether a buff takes hold on a target, as int constants (see
 * BuffHelper.rollBuffResult).
 */
public final class BuffResult {
    /** The target resisted; the buff does not apply. Callers test a roll with != NONE for a hold. */
    public static final int RESISTED = 1;
    public static final int NONE = RESISTED;
    public static final int DEFAULT = RESISTED;
    public static final int IMMUNE = RESISTED;
    public static final int BLOCKED = RESISTED;

    /** The buff applies after a successful chance roll against the target's decay. */
    public static final int APPLIED = 2;
    public static final int PARTIAL = APPLIED;
    public static final int HIT = APPLIED;
    public static final int ACTIVE = APPLIED;
    public static final int SPECIFIED = APPLIED;

    /** The buff applies with its full effect, no roll needed. */
    public static final int FULL = 3;
    public static final int SUCCESS = FULL;
    public static final int STRONG_HIT = FULL;
    public static final int DETRIMENTAL = FULL;

    private BuffResult() {
    }
}
