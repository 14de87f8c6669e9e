/*
 * Names the five star columns of the enchant cost tables.
 */
package com.prirevik.voxelgo.game.data.enchant;

enum EnchantmentStarLevel {
    STAR_1,
    STAR_2,
    STAR_3,
    STAR_4,
    STAR_5,
    ;
}
