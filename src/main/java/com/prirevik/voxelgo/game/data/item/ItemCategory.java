/*
 * Public enum of item categories; ordinals follow declaration order, HIDDEN being 0 and EQUIP
 * last.
 */
package com.prirevik.voxelgo.game.data.item;

/**
 * Different categories of items.
 */
public enum ItemCategory {
    HIDDEN, GEAR, MISC, STONE, HERO, REEL, SHARD, TRASH, RESOURCE, GUILD_TROPHY, GUILD_TROPHY_USE, EPIC_GEAR_SHARD, HERO_SKIN, PORTRAIT_BORDER, PORTRAIT_COLOR, STAMP, GUILD_EMBLEM_USE, HERO_ESSENCE, ASCENSION_SHARD, CHEST, EQUIP
}
