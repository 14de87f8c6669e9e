package com.prirevik.voxelgo.game.data.dungeon;

/**
 * Declares one constant, COST, built with the value 0.
 */
enum DungeonSkipCostType {
    COST(0);

    DungeonSkipCostType(int value) {
    }
}
