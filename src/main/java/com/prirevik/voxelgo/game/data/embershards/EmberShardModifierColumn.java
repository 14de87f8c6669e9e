/*
 * Names the single column read from the ember shard modifier table.
 */
package com.prirevik.voxelgo.game.data.embershards;

enum EmberShardModifierColumn
{
    MODIFIER (0);

    EmberShardModifierColumn(int i) {
    }
}
