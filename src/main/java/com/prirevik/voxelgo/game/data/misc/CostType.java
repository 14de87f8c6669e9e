/*
 * Two constants separating the regular cost from an alternate cost.
 */
package com.prirevik.voxelgo.game.data.misc;

enum CostType {
  COST, ALTERNATE_COST
}
