package com.prirevik.voxelgo.game.data.portallords;

import com.prirevik.common.cache.AbstractNameSet;

import java.util.HashSet;
import java.util.Set;

/** Names a portal lord spawn by its tier; the known names are the tiers 1 to the tier count. */
final class PortalLordsTierIndex extends AbstractNameSet {

    private PortalLordsIndex parent;

    /**
     * The parent is kept but never read in this class.
     */
    PortalLordsTierIndex(PortalLordsIndex parent) {
        super();
        this.parent = parent;
    }

    @Override
    public String label(Object spawnTier) {
        // A spawn's name is its level written as a decimal string, so it matches the names from
        // loadDefaultNames.
        int level = ((PortalLordSpawn)spawnTier).level;
        return Integer.toString(level);
    }

    @Override
    protected Set<String> loadDefaultNames() {
        HashSet<String> result = new HashSet<>();
        
        for( int ii = 1; ii <= PortalLordsStats.getTierCount(); ii++ ) {
            result.add(Integer.toString(ii));
        }
        return result;
    }
}
