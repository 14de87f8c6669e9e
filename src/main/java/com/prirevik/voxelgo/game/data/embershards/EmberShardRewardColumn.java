/*
 * Names the three reward columns read for each dungeon level row.
 */
package com.prirevik.voxelgo.game.data.embershards;

enum EmberShardRewardColumn
{
    ITEM_LEVEL,
    GOLD,
    HERO_XP;
}
