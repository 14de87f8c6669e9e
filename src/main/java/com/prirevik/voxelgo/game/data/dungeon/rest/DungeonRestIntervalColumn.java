/*
 * Names the single column read from the dungeon rest interval table.
 */
package com.prirevik.voxelgo.game.data.dungeon.rest;

enum DungeonRestIntervalColumn
{
    INTERVAL  (0);
    
    DungeonRestIntervalColumn(int i) {
    }
}
