/*
 * Names the single modifier column in the enchant cost modifier tables.
 */
package com.prirevik.voxelgo.game.data.enchant;

enum EnchantmentModifierColumn {
    MODIFIER(0),
    ;
    
    private EnchantmentModifierColumn(int i) {
    }
}
