/*
 * Sorts units so those in the power group of the currently available challenge come first,
 * ordering two members of that group with UnitSortOrders.byTeamPower and treating every other pair
 * as equal. Challenges are tested in the order finesse, fury, focus, and only the first one that
 * UiIconPaths reports as available takes part in the comparison.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.combat.EventSchedules;
import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.game.specialevent.EventBonusManager;
import com.prirevik.voxelgo.network.messages.BattleMode;
import com.prirevik.voxelgo.network.messages.PowerType;

import java.util.Comparator;

final class ChallengeFinesseFirstComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      UnitData left = (UnitData)o1;
      UnitData right = (UnitData)o2;
      // The config is fetched again on every comparison, so a sort uses whatever EventSchedules
      // returns at the moment each pair is compared.
      EventBonusManager config = EventSchedules.getPrimaryConfig();
      // Once this branch is taken, fury and focus are never consulted, even when neither unit is a
      // finesse unit; that pair then falls through to 0.
      if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FINESSE, config)) {
         if (UnitStats.getUnitGroup(left.getUnitType()).equals(PowerType.FINESSE)) {
            if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FINESSE)) {
               return UnitSortOrders.byTeamPower.compare(left, right);
            }

            // Only the left unit is in the group here, so it sorts first.
            return -1;
         }
         if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FINESSE)) {
            return 1;
         }
      } else if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FURY, config)) {
         if (UnitStats.getUnitGroup(left.getUnitType()).equals(PowerType.FURY)) {
            if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FURY)) {
               return UnitSortOrders.byTeamPower.compare(left, right);
            }

            return -1;
         }
         if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FURY)) {
            return 1;
         }
      } else if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, config) && UnitStats.getUnitGroup(left.getUnitType()).equals(PowerType.FOCUS)) {
         if (UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FOCUS)) {
            return UnitSortOrders.byTeamPower.compare(left, right);
         }

         return -1;
      } else if (UiIconPaths.isChallengeAvailable(BattleMode.CHALLENGES_FOCUS, config) && UnitStats.getUnitGroup(right.getUnitType()).equals(PowerType.FOCUS)) {
         return 1;
      }

      // Reached when no challenge is available or when both units are outside the active group.
      return 0;
   }
}
