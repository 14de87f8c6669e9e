/*
 * Condition context for a player in a dungeon. It adds a depth and a boss-floor flag, both fixed
 * at construction and read by the dungeon conditions through the getters.
 */
package com.prirevik.voxelgo.game.data.dungeon;

import com.prirevik.voxelgo.game.condition.ConditionContext;
import com.prirevik.voxelgo.game.objects.Player;

public class DungeonState extends ConditionContext {
   private int depth;
   private boolean bossFloor;

   public DungeonState(Player player, int depth, boolean bossFloor) {
      super(player);
      this.depth = depth;
      this.bossFloor = bossFloor;
   }

   public final int getDepth() {
      return this.depth;
   }

   public final boolean isBossFloor() {
      return this.bossFloor;
   }
}
