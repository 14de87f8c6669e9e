/*
 * GoldCostKind is a package-private enum naming three gold fields: base gold, total gold and cost.
 */
package com.prirevik.voxelgo.game.data.misc;

enum GoldCostKind {
    BASE_GOLD,
    TOTAL_GOLD,
    COST
}
