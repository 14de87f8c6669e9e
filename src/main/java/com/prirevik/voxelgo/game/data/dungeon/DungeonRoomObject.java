/*
 * A floor entity bound to one room view, which the room-object conditions read for its position
 * and object type. The second constructor also passes a starting hash to the base.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.objects.Player;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonEntityView;
import com.prirevik.voxelgo.game.objects.dungeon.DungeonState;

public final class DungeonRoomObject extends DungeonFloorEntity {
    public DungeonEntityView room;

    public DungeonRoomObject(Player player, DungeonState dungeonState, DungeonEntityView room) {
        super(player, dungeonState);
        this.room = room;
    }

    public DungeonRoomObject(Player player, DungeonState dungeonState, DungeonEntityView room, int startingHash) {
        super(player, dungeonState, startingHash);
        this.room = room;
    }
}
