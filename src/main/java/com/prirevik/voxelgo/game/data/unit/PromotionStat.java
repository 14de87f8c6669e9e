/*
 * Enum keys for promotion data: a scalar and a promote cost.
 */
package com.prirevik.voxelgo.game.data.unit;

enum PromotionStat {

    PROMOTION_SCALAR,
    PROMOTE_COST
}
