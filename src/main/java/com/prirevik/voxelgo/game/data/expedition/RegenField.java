package com.prirevik.voxelgo.game.data.expedition;

/**
 * Column keys of the regen table, one for each regen array that is filled.
 */
enum RegenField {
   HP_REGEN,
   ENERGY_REGEN
}
