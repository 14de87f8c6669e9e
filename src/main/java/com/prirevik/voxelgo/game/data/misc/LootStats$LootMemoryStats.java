/*
 * Loads loot_memory_stats.tab when constructed and keeps two string maps per MiscItemType, one for
 * the LOOT_FUNC column and one for MEMORY_FUNC; LootStats forwards its lookups here. The strings
 * are stored as written, without parsing.
 */
package com.prirevik.voxelgo.game.data.misc;

import com.prirevik.common.parse.EnumKeyMap;
import com.prirevik.common.stats.VGOGeneralStats;

import java.util.EnumMap;
import java.util.Map;

class LootStats$LootMemoryStats extends VGOGeneralStats<MiscItemType, LootFunctionKind> {
    private Map<MiscItemType, String> lootFunctions;
    private Map<MiscItemType, String> memoryFunctions;

    // Lets LootStats construct this despite the private constructor.
    LootStats$LootMemoryStats(byte marker) {
        this();
    }

    private LootStats$LootMemoryStats() {
        super(new EnumKeyMap<>(MiscItemType.class), new EnumKeyMap<>(LootFunctionKind.class));
        this.loadWithDefaultSource("loot_memory_stats.tab");
    }

    /**
     * Returns null when the item had no LOOT_FUNC cell.
     */
    public final String getLootFunction(MiscItemType itemType) {
        return this.lootFunctions.get(itemType);
    }

    public final String getMemoryFunction(MiscItemType itemType) {
        return this.memoryFunctions.get(itemType);
    }

    @Override
    protected final void onSizes(int numRows, int numCols) {
        // Fresh maps are created on each load, before rows are applied, so a reload replaces
        // earlier entries.
        this.lootFunctions = new EnumMap<>(MiscItemType.class);
        this.memoryFunctions = new EnumMap<>(MiscItemType.class);
    }

    @Override
    protected final void applyValue(MiscItemType entry, LootFunctionKind column, String value) {
        switch(column) {
        case LOOT_FUNC:
            this.lootFunctions.put(entry, value);
            // Returns here so a LOOT_FUNC value is not also stored as a memory function.
            return;
        case MEMORY_FUNC:
            this.memoryFunctions.put(entry, value);
        default:
        }
    }
}
