/*
 * Six constants: three value bounds and three update steps around a roll.
 */
package com.prirevik.voxelgo.game.data.misc;

enum StatPhase {
  INITIAL_VALUE, MIN_VALUE, MAX_VALUE, 
  PRE_UPDATE, ROLL, POST_UPDATE
}
