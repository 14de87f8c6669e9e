/*
 * Dungeon condition state built from a game-object floor, which it keeps in the floor field for
 * rules such as SightBonusRule. The boss flag passed to DungeonState is the floor's isPublic()
 * value.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.objects.Player;

public class DungeonFloorEntity extends DungeonState {
   public com.prirevik.voxelgo.game.objects.dungeon.DungeonState floor;

   public DungeonFloorEntity(Player player, com.prirevik.voxelgo.game.objects.dungeon.DungeonState floor) {
      // A null floor is allowed here and gives depth 0 with no boss flag.
      super(player, floor == null?0:floor.getDepth(), floor != null?floor.isPublic():false);
      this.floor = floor;
   }

   /**
    * Uses the given depth instead of the floor's own. The floor must not be null here, because
    * isPublic is called on it.
    */
   public DungeonFloorEntity(Player player, com.prirevik.voxelgo.game.objects.dungeon.DungeonState floor, int depth) {
      super(player, depth, floor.isPublic());
      this.floor = floor;
   }
}
