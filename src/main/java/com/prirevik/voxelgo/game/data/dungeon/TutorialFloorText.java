/*
 * Labels a floor entity true or false from its floor's isActive result. The table registers it as
 * IsTutorialFloor, and the boolean filter is passed up to the name set.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.common.cache.AbstractNameSet;
import com.prirevik.common.droptable.SimpleDTVariable$Type;

final class TutorialFloorText extends AbstractNameSet {
    private DungeonRoomTableBase table;

    TutorialFloorText(DungeonRoomTableBase dungeonRoomTableBase, SimpleDTVariable$Type filter) {
        super(filter);
        this.table = dungeonRoomTableBase;
    }

    @Override // com.prirevik.common.cache.AbstractNameSet
    public final String label(Object obj) {
        return Boolean.toString(((DungeonFloorEntity) obj).floor.isActive());
    }
}
