/*
 * Lists the column keys of the essence tier recipe table.
 */
package com.prirevik.voxelgo.game.data.essence;

enum RecipeStatKey {
    HERO_XP_COST, GOLD_COST, MAX_SKILL_LEVEL, RARITY_REQUIRED, MIN_ESSENCE_RARITY_REQUIRED
}
