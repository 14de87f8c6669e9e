/*
 * Names the two stat columns in the enchant stat modifier table.
 */
package com.prirevik.voxelgo.game.data.enchant;

enum EnchantmentStatColumn {
    MAX_HP,
    ATTACK_DAMAGE,
    ;
}
