/*
 * Names the one column, CHANCE, that chest odds tables are keyed by.
 */
package com.prirevik.voxelgo.game.data.chest;

enum ChestOddsColumn {
    CHANCE(0);

    ChestOddsColumn(int index) {}
}
