/*
 * Declares three shard kinds (hero, gear and ascension), each ending in ONE.
 */
package com.prirevik.voxelgo.game.data.ascension;

enum AscensionShardType {
    HERO_SHARDS_ONE,
    GEAR_SHARDS_ONE,
    ASCENSION_SHARDS_ONE
}
