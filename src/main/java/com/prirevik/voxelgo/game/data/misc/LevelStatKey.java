/*
 * Keys for per-level progression values covering experience, hero level and stamina.
 */
package com.prirevik.voxelgo.game.data.misc;

enum LevelStatKey
{
  EXP_TO_NEXT_LEVEL,  MAX_HERO_LEVEL, MAX_STAMINA, STAMINA_GAIN_ON_LEVEL, POOL_EXP_PER_STAMINA
}
