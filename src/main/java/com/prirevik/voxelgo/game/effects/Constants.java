/*
 * Holds the int constant VALUE, set to 1, and a private array that contains it.
 */
package com.prirevik.voxelgo.game.effects;

public final class Constants {

    public static final int VALUE = 1;

    @SuppressWarnings("unused")
    private static final int[] VALUES = new int[] { VALUE };

    protected Constants() {
    }

}
