/*
 * Names the single refund column in the enchant refund table.
 */
package com.prirevik.voxelgo.game.data.enchant;

enum EnchantmentRefundColumn {
    PERCENT_REFUND(0),
    ;
    
    private EnchantmentRefundColumn(int i) {
    }
}
