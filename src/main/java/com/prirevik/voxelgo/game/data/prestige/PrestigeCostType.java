/*
 * Cost columns of the prestige item table; stone cost is the only one.
 */
package com.prirevik.voxelgo.game.data.prestige;

enum PrestigeCostType {
    STONE_COST
}
