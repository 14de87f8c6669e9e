/*
 * Names the columns read from the cosmetic collection stats table.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

enum CollectionBonusField {
    POINT_VALUE, BONUS_TYPE, HERO_STAMP_POINT_VALUE
}
