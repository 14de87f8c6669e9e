/*
 * Orders war members for the coordinate screen's list, and looks up the logged-in user's id and
 * each member's unit in the current match's side-one data on every comparison. WarCoordinateScreen
 * passes it to Collections.sort once, in its constructor. That sort is stable, so members that tie
 * on every key keep the order the list was filled in.
 */
package com.prirevik.voxelgo.go_ui.war;

import app.SupportUtils;
import com.prirevik.voxelgo.game.combat.WarStaminaUtil;
import com.prirevik.voxelgo.game.objects.match.UnitImpl;
import com.prirevik.voxelgo.network.messages.WarMemberInfo;

import java.util.Comparator;

// Own entry first, then members below the stamina threshold, then by level descending
final class AttackOrderComparator implements Comparator {
   private WarCoordinateScreen screen;

   AttackOrderComparator(WarCoordinateScreen screen) {
      this.screen = screen;
   }

   @Override
   public final int compare(Object first, Object second) {
      WarMemberInfo o1 = (WarMemberInfo) first;
      WarMemberInfo o2 = (WarMemberInfo) second;
      long myId = SupportUtils.game.getUser().getId();
      boolean isO1Me = o1.user.userId == myId;
      boolean isO2Me = o2.user.userId == myId;
      if(isO1Me != isO2Me) {
         return isO1Me ? -1 : 1;
      } else {
         UnitImpl p1Unit = SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(o1.user.userId);
         UnitImpl p2Unit = SupportUtils.game.getCurrentMatch().getSideOneData().getUnit(o2.user.userId);
         // A member counts as ready when its unit's stars reach the guild's attack cost. For
         // example, 3 stars against a cost of 4 is not ready, so that member sorts ahead of one
         // with 5 stars.
         boolean p1Ready = p1Unit.getStars() >= WarStaminaUtil.getAttackCost(SupportUtils.game.getGuild(), p1Unit);
         boolean p2Ready = p2Unit.getStars() >= WarStaminaUtil.getAttackCost(SupportUtils.game.getGuild(), p2Unit);
         if(p1Ready != p2Ready) {
            if(p2Ready) {
               return -1;
            }

            if(p1Ready) {
               return 1;
            }
         }

         // With levels 40 for o1 and 35 for o2, this gives 35 - 40 = -5, so the level-40 member
         // comes first.
         return o2.user.teamLevel - o1.user.teamLevel;
      }
   }
}
