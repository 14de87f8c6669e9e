/*
 * Supplies the boolean isGoldStampChest column, labelling each roll context with its goldStamp
 * flag as "true" or "false".
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

final class IsGoldStampColumn extends AbstractNameSet {
    
    private ChestDropColumns table;
    
    IsGoldStampColumn(final ChestDropColumns table, final SimpleDTVariable$Type filter) {
        super(filter);
        
        this.table = table;
    }
    
    @Override
    public final String label(Object object) {
        // openChest sets this flag only for GOLDEN_CHAT_STAMP_CHEST.
        return Boolean.toString(((ChestRollContext)object).goldStamp);
    }

}
