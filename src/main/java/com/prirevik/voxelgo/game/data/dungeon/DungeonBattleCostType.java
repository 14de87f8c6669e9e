package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Declares one constant, COST, built with the value 0.
 */
enum DungeonBattleCostType {
    COST(0);

    DungeonBattleCostType(int value) {
    }
}
