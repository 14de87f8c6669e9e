/*
 * Loads max HP and attack damage multipliers keyed by integer star level into two IntMaps. onSizes
 * creates both maps, and then fillRow stores each row's pair. EnchantmentStats.getStatModifier
 * reads them and returns 1 for any star with no row.
 */
package com.prirevik.voxelgo.game.data.enchant;

import com.badlogic.gdx.utils.IntMap;
import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.parse.TypeParser;
import com.prirevik.common.stats.RowGeneralStats;
import com.prirevik.common.stats.ColumnIndex;
import com.prirevik.common.util.StringParser;
import com.prirevik.voxelgo.game.data.StatsManager;

class EnchantmentStats$EnchantmentStatModifierStats extends RowGeneralStats {

    IntMap<Float> hpModifiers;
    IntMap<Float> attackModifiers;
    
    @Override
    protected final void fillRow(Object key, ColumnIndex columnIndex) {
        Integer star = (Integer) key;
        // An unparsable or blank cell becomes 1f, so that stat is left unscaled at that star.
        hpModifiers.put(star, StringParser.parseFloatOr(columnIndex.lookup(EnchantmentStatColumn.MAX_HP), 1f));
        attackModifiers.put(star, StringParser.parseFloatOr(columnIndex.lookup(EnchantmentStatColumn.ATTACK_DAMAGE), 1f));
    }

    public EnchantmentStats$EnchantmentStatModifierStats() {
        super(TypeParser.INTEGER_PARSER, new EnumKeyMap<>(EnchantmentStatColumn.class));
        loadFromSource("enchant_stat_modifiers.tab", StatsManager.getSource());
    }

    @Override
    protected final void onSizes(int rowCount, int columnCount) {
        super.onSizes(rowCount, columnCount);
        hpModifiers = new IntMap<>(rowCount);
        attackModifiers = new IntMap<>(rowCount);
    }
}
