/*
 * Loads loot_constants.tab when constructed and stores each BossGoldParam row's VALUE cell as a
 * Float; LootStats reads the boss gold multiplier through getValue.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

class LootStats$LootConstants extends VGOGeneralStats<BossGoldParam, GearValueKind> {
    protected Map<BossGoldParam, Float> valueMap;

    protected LootStats$LootConstants() {
        super(new EnumKeyMap<>(BossGoldParam.class), new EnumKeyMap<>(GearValueKind.class));
        this.loadWithDefaultSource("loot_constants.tab");
    }

    /**
     * Returns null for a parameter with no row or no VALUE cell.
     */
    public final Float getValue(BossGoldParam param) {
        return this.valueMap.get(param);
    }

    @Override
    protected final void onSizes(int numRows, int numCols) {
        this.valueMap = new EnumMap<>(BossGoldParam.class);
    }

    @Override
    protected final void applyValue(BossGoldParam entry, GearValueKind column, String value) {
        switch(column) {
        case VALUE:
            // Float.valueOf throws NumberFormatException on non-numeric text.
            this.valueMap.put(entry, Float.valueOf(value));
        default:
        }
    }
}
