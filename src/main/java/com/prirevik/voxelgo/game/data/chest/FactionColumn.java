/*
 * Supplies the Faction column. Each roll context is labelled with its faction's name, and the
 * default names are the three factions.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.network.messages.PowerType;

import java.util.HashSet;
import java.util.Set;

final class FactionColumn extends AbstractNameSet {
    
    private ChestDropColumns table;
    
    FactionColumn(final ChestDropColumns table) {
        super();
        
        this.table = table;
    }

    @Override
    public final String label(Object object) {
        // A context whose faction is NONE labels as NONE, which is not among the default names.
        return ((ChestRollContext)object).faction.name();
    }

    @Override
    protected final Set<String> loadDefaultNames() {
        Set<String> names = new HashSet<>();
        
        names.add(PowerType.FINESSE.name());
        names.add(PowerType.FOCUS.name());
        names.add(PowerType.FURY.name());
        
        return names;
    }
    
}
