/*
 * Four rarity grades for rewards, declared in order from NORMAL to EPIC.
 */
package com.prirevik.voxelgo.game.combat;

public enum ItemRarity {
    NORMAL,
    GOOD,
    GREAT,
    EPIC;
}
