/*
 * Loads a star-to-modifier table for one enchant resource into a TreeMap. The sheet name comes
 * from the constructor, which lets EnchantmentStats build one instance for gold and one for vials.
 * getModifier resolves stars without a row to the nearest row at or above, otherwise below.
 */
package com.prirevik.voxelgo.game.data.enchant;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.VGOGeneralStats;
import com.prirevik.common.util.StringParser;

import java.util.Map;
import java.util.TreeMap;

class EnchantmentStats$ResourceEnchantmentCostModifierStats extends VGOGeneralStats {
    
    private TreeMap<Integer, Float> modifiers;

    @Override
    protected final void applyValue(Object key, Object column, String value) {
        Integer star = (Integer) key;
        EnchantmentModifierColumn columnEnum = (EnchantmentModifierColumn) column;
        switch (columnEnum) {
        case MODIFIER:
            // This parse has no fallback value, unlike the other enchant tables.
            modifiers.put(star, StringParser.parseFloatWithCommas(value));
            break;
        }
    }

    public EnchantmentStats$ResourceEnchantmentCostModifierStats(String sheetName) {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(EnchantmentModifierColumn.class));
        loadWithDefaultSource(sheetName);
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        modifiers = new TreeMap<>();
    }
    
    public final float getModifier(int star) {
        // Example: with keys {1, 3, 5}, star 2 uses key 3, and star 6 finds no ceiling and falls
        // back to key 5. An empty table makes both entries null and throws NullPointerException.
        Map.Entry<Integer, Float> ceilingEntry = modifiers.ceilingEntry(star);
        if (ceilingEntry == null) ceilingEntry = modifiers.floorEntry(star);
        return ceilingEntry.getValue();
    }

}
