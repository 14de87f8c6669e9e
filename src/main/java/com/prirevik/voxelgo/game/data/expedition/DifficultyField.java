/*
 * Column keys of the difficulty stats table, which applyValue switches on to pick the array to
 * fill.
 */
package com.prirevik.voxelgo.game.data.expedition;

enum DifficultyField {
   EXTRA_LEVELS,
   GOLD_MULT,
   HP_REGEN_MULT,
   ENERGY_REGEN_MULT
}
