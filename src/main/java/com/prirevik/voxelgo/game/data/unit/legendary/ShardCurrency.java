/*
 * Two constants telling hero shards apart from gear shards as currency.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

enum ShardCurrency {
    HERO_SHARDS,
    GEAR_SHARDS
}
