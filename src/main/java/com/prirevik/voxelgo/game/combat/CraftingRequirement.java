/*
 * Mutable per-item tally: a required count plus an expanded-into-ingredients flag.
 */
package com.prirevik.voxelgo.game.combat;

public final class CraftingRequirement {
    int count;
    boolean resolved;

    protected CraftingRequirement() {
    }
}
