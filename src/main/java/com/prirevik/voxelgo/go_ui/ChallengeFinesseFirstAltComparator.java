package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PowerType;

import java.util.Comparator;

/**
 * Same challenge-group-first rule as ChallengeFinesseFirstComparator, but units within the group
 * are ordered by attack instead of team power. Group membership is tested for both units,
 * so a group unit sorts first whichever side it is on.
 */
final class ChallengeFinesseFirstAltComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      UnitData left = (UnitData)o1;
      UnitData right = (UnitData)o2;
      EventBonusManager config = EventSchedules.getPrimaryConfig();
      if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FINESSE, config)) {
         if (UnitStats.getUnitGroup(left.getUnitType()).equals(PowerType.FINESSE)) {
            if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FINESSE)) {
               return UnitSortOrders.byAttack.compare(left, right);
            }

            return -1;
         } else if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FINESSE)) {
            return 1;
         }
      } else if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FURY, config)) {
         if (UnitStats.getUnitGroup(left.getUnitType()).equals(PowerType.FURY)) {
            if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FURY)) {
               return UnitSortOrders.byAttack.compare(left, right);
            }

            return -1;
         } else if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FURY)) {
            return 1;
         }
      } else if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, config)) {
         if (UnitStats.getUnitGroup(left.getUnitType()).equals(PowerType.FOCUS)) {
            if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FOCUS)) {
               return UnitSortOrders.byAttack.compare(left, right);
            }

            return -1;
         } else if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FOCUS)) {
            return 1;
         }
      }

      // No available challenge, or neither unit is in the active group.
      return 0;
   }
}
