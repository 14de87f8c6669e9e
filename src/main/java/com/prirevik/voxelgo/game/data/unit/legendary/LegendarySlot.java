/*
 * Single-constant enum keying a legendary slot, built with index zero.
 */
package com.prirevik.voxelgo.game.data.unit.legendary;

enum LegendarySlot {
    SLOT_0(0);

    LegendarySlot(int val) {
    }
}
