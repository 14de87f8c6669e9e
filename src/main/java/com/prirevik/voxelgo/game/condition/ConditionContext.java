/*
 * Carries the Player that condition rules inspect; rules cast their target to this type and read
 * that player through getTeam.
 */
package com.prirevik.voxelgo.game.condition;

import com.prirevik.common.cache.PriorityHolder;
import com.prirevik.voxelgo.game.objects.Player;

public class ConditionContext extends PriorityHolder {
   private final Player team;

   public ConditionContext(Player team) {
      this.team = team;
   }

   public final Player getTeam() {
      return this.team;
   }
}
