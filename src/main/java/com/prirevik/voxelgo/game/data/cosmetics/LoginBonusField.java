/*
 * Login bonus table column; CONSUMABLE names each day's item.
 */
package com.prirevik.voxelgo.game.data.cosmetics;

enum LoginBonusField {
    CONSUMABLE(0);

    LoginBonusField(int index) {
    }
}
