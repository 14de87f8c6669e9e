/*
 * Names the single column read from the dungeon rest multiplier table.
 */
package com.prirevik.voxelgo.game.data.dungeon.rest;

enum DungeonRestMultiplierColumn
{
    MULTIPLIER (0);
    
    DungeonRestMultiplierColumn(int i) {
    }
}
