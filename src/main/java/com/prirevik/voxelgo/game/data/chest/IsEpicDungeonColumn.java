/*
 * Supplies the boolean IsEpicDungeonChest column, labelling each roll context with its epicDungeon
 * flag as "true" or "false".
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

final class IsEpicDungeonColumn extends AbstractNameSet {
    
    private ChestDropColumns table;
    
    IsEpicDungeonColumn(final ChestDropColumns table, final SimpleDTVariable$Type filter) {
        super(filter);
        
        this.table = table;
    }
    
    @Override
    public final String label(Object object) {
        // openChest sets this flag only for the three epic dungeon sources.
        return Boolean.toString(((ChestRollContext)object).epicDungeon);
    }
}
