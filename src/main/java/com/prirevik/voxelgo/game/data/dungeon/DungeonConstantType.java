/*
 * Names three kinds of per-dungeon constant: floors, key cost and level requirement.
 */
package com.prirevik.voxelgo.game.data.dungeon;

enum DungeonConstantType {
   FLOORS,
   KEY_COST,
   LEVEL_REQ;
}
