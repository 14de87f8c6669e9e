/*
 * Skin bonus table column; SKILL names the skin's ability type.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

enum SkinBonusField {
    SKILL(0);

    SkinBonusField(int index) {
    }
}
