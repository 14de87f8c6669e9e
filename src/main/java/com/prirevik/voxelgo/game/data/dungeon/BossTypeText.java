/*
 * Supplies the BossType name set for dungeon room tables. label maps a floor entity to the name of
 * its boss's non-boss variant. loadDefaultNames builds the set of every such name by scanning all
 * unit types that count as bosses.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.HashSet;
import java.util.Set;

final class BossTypeText extends AbstractNameSet {
    private DungeonRoomTableBase table;

    BossTypeText(DungeonRoomTableBase dungeonRoomTableBase) {
        this.table = dungeonRoomTableBase;
    }

    @Override // com.prirevik.common.cache.AbstractNameSet
    public final String label(Object obj) {
        UnitType bossType = ((DungeonFloorEntity) obj).floor.getBossType();
        // A floor with no boss, or a boss with no non-boss variant, labels as the empty string.
        if (bossType == null) {
            return "";
        }
        UnitType nonBossVariant = UnitStats.getNonBossVariant(bossType);
        return nonBossVariant == null ? "" : nonBossVariant.name();
    }

    @Override // com.prirevik.common.cache.AbstractNameSet
    protected final Set<String> loadDefaultNames() {
        HashSet hashSet = new HashSet();
        for (UnitType bossType : UnitType.getValues()) {
            if (UnitStats.isBoss(bossType)) {
                UnitType nonBossVariant = UnitStats.getNonBossVariant(bossType);
                // Bosses without a non-boss variant add nothing, and the set drops duplicate
                // names.
                if (nonBossVariant != null) {
                    hashSet.add(nonBossVariant.name());
                }
            }
        }
        return hashSet;
    }
}
