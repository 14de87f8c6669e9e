/*
 * Declares two constants naming the kinds of cost for ascension.
 */
package com.prirevik.voxelgo.game.data.ascension;

enum AscensionCostType {
    ASCENSION_STONES,
    ASCEND_COST
}
