/*
 * Drop table for chest pools that answers whether a loot kind can come from any of its COMMON,
 * UNCOMMON, RARE or S rules under a given roll context. Answers are memoised per kind for the most
 * recent context. onSizes replaces both the cache and the random source each time the table is
 * sized.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.collect.IdMap;
import com.prirevik.voxelgo.game.data.VGODropTableStats;
import com.prirevik.voxelgo.network.messages.LootItemKind;

import java.util.Map;
import java.util.Random;

final class ChestPoolDropStats extends VGODropTableStats<ChestRollContext> {

    private Random random;
    private Map<LootItemKind, Boolean> heroPoolCache;
    /**
     * Context the cache belongs to; compared by identity, so an equal but distinct context object
     * still clears the cache.
     */
    private ChestRollContext heroPoolContext;

    public ChestPoolDropStats(String fileStem) {
        super(fileStem, new ChestDropColumns("ROOT"));
    }

    @Override
    protected final void onSizes(int rows, int cols) {
        super.onSizes(rows, cols);
        heroPoolCache = new IdMap<>(LootItemKind.class);
        random = new Random();
    }

    /**
     * The answer is cached per kind for the current roll context and the life of the loaded table,
     * so a different context or a reload through onSizes clears it.
     */
    final boolean isDroppable(ChestRollContext entry, LootItemKind kind) {
        if (entry != heroPoolContext) {
            heroPoolCache.clear();
            heroPoolContext = entry;
        }
        Boolean result = heroPoolCache.get(kind);
        if (result == null) {
            // Rules are tallied in order with the shared random source, and the || chain stops at
            // the first rule whose result keys contain the item key; whatever that first tally
            // gives is what gets cached for this kind and context.
            result = getTable().tallyRule("COMMON", entry, random).keySet().contains(kind.getItemKey())
                    || getTable().tallyRule("UNCOMMON", entry, random).keySet().contains(kind.getItemKey())
                    || getTable().tallyRule("RARE", entry, random).keySet().contains(kind.getItemKey())
                    || getTable().tallyRule("S", entry, random).keySet().contains(kind.getItemKey());
            heroPoolCache.put(kind, result);
        }

        return result;
    }
}
