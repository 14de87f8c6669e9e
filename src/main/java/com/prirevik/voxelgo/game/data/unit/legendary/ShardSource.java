/*
 * Two constants telling hero shards apart from gear shards as a source.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

enum ShardSource {
    HERO_SHARDS,
    GEAR_SHARDS
}
