package com.prirevik.voxelgo.game.data.guild.perks;

/**
 * Implementations supply the int that a perk uses as its value.
 */
public interface PerkValueSource {
    /**
     * @return An int value to use for this Perk
     */
    int getValue();
}
