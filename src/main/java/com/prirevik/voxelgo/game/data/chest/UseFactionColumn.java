package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.cache.Filter;
import com.prirevik.voxelgo.network.messages.PowerType;

/**
 * True when the context has a faction other than NONE.
 */
final class UseFactionColumn extends AbstractNameSet {
    
    private ChestDropColumns table;
    
    UseFactionColumn(final ChestDropColumns table, final Filter filter) {
        super(filter);
        
        this.table = table;
    }
    
    @Override
    public final String label(Object object) {
        return Boolean.toString(((ChestRollContext)object).faction != PowerType.NONE);
    }
    
}
