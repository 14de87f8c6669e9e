/*
 * Supplies the BossType column of chest drop tables. Each roll context is labelled with the name
 * of its boss unit type. The default name set is built from the non-boss variants of every unit
 * type.
 */
package com.prirevik.voxelgo.game.data.chest;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashSet;
import java.util.Set;

final class BossTypeColumn extends AbstractNameSet {
    
    private ChestDropColumns table;
    
    BossTypeColumn(final ChestDropColumns table) {
        super();
        
        this.table = table;
    }
    
    @Override
    public final String label(Object object) {
        // The cast is unchecked, so any object that is not a ChestRollContext throws
        // ClassCastException. A context that was never given a boss type labels as DEFAULT.
        return ((ChestRollContext)object).bossType.name();
    }

    @Override
    protected final Set<String> loadDefaultNames() {
        Set<String> names = new HashSet<>();
        
        UnitType[] values = UnitType.getValues();
        // Unit types with no non-boss variant are skipped, and the set keeps one entry when
        // several types share a variant.
        for (UnitType value : values) {
            UnitType nonBossVariant = UnitStats.getNonBossVariant(value);
            if (nonBossVariant != null) {
                names.add(nonBossVariant.name());
            }
        }
        
        return names;
    }

}
