/*
 * Single hero XP cost constant, built with 0; the constructor keeps no field.
 */
package com.prirevik.voxelgo.game.data.ascension;

enum AscensionXpCost {
    HERO_XP_COST(0);

    AscensionXpCost(int value) {}
}
