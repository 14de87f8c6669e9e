/*
 * Labels a floor entity true or false by whether its floor holds any Divine Inspiration stacks.
 * The table registers it as HasDivineInspiration, and the boolean filter is passed up to the name
 * set.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;
import com.prirevik.voxelgo.network.messages.PerkType;

final class DivineInspirationText extends AbstractNameSet {
    private DungeonRoomTableBase table;

    DivineInspirationText(DungeonRoomTableBase dungeonRoomTableBase, SimpleDTVariable$Type filter) {
        super(filter);
        this.table = dungeonRoomTableBase;
    }

    @Override // com.prirevik.common.cache.AbstractNameSet
    public final String label(Object obj) {
        return Boolean.toString(((DungeonFloorEntity) obj).floor.getResourceCount(PerkType.DIVINE_INSPIRATION) > 0);
    }
}
