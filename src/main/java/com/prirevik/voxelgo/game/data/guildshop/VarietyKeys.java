package com.prirevik.voxelgo.game.data.guildshop;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.GuildShopStat;

import java.util.HashSet;
import java.util.Set;

/**
 * Variety keys of a booth: one per inventory variety level, from 1 up to the highest level that has an upgrade cost.
 */
final class VarietyKeys extends AbstractNameSet
{
        private BoothDropTable table;
        
        VarietyKeys(BoothDropTable boothTable)
        {
                table = boothTable;
        }
        
        /**
         * The key returned here is never among the default names, which start at 1.
         */
        @Override
        public final String label(Object object)
        {
                BoothDrop rawDrop = (BoothDrop)object;
                // every drop maps to the same variety key
                return Integer.toString(0);
        }
        
        @Override
        protected final Set<String> loadDefaultNames()
        {
                Set<String> levelKeys = new HashSet<>();                
                for (int i=1; i <= GuildShopStats.getMaxValidSize(table.boothType, GuildShopStat.INVENTORY_VARIETY); ++i) {
                        levelKeys.add(Integer.toString(i));
                }
                return levelKeys;
        }
}
