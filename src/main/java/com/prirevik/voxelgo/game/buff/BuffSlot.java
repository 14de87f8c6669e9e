package com.prirevik.voxelgo.game.buff;

/**
 * Stack modes a shield buff is built with, as int constants (see SimpleShieldBuff): how its
 * amount combines with another shield of its kind.
 */
public final class BuffSlot {
    /** Amounts are left as they are. */
    public static final int DEFAULT = 0;

    /** The two shield amounts are added. */
    public static final int PRIMARY = 1;

    /** The larger of the two shield amounts is kept. */
    public static final int SHIELD = 2;
    public static final int SECONDARY = SHIELD;

    private BuffSlot() {
    }
}
