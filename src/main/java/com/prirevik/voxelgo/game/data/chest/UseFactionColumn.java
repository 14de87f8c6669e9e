/*
 * Supplies the boolean UseFaction column, which tells whether the roll context carries any
 * faction.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.network.messages.PowerType;

final class UseFactionColumn extends AbstractNameSet {
    
    private ChestDropColumns table;
    
    UseFactionColumn(final ChestDropColumns table, final SimpleDTVariable$Type filter) {
        super(filter);
        
        this.table = table;
    }
    
    @Override
    public final String label(Object object) {
        // For example, a FURY_EPIC_GEAR chest labels "true" and a plain GOLD chest labels "false".
        return Boolean.toString(((ChestRollContext)object).faction != PowerType.NONE);
    }
    
}
