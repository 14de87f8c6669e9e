/*
 * Gives units a positional order for layout. A DEFAULT-type check picks out the leading units. The
 * BattleSide ordinal returned by getUnitData then splits the rest into groups. Within one side,
 * UnitStats.getMaxLevel of the unit type orders the units, in a direction that depends on the
 * side.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;

/**
 * Units of type DEFAULT sort first. Other units are ordered by battle side ordinal, then by sub-section
 * (UnitStats.getMaxLevel) within the side: highest first on BACK, lowest first on FRONT.
 */
final class UnitPositionComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      UnitData left = (UnitData)o1;
      UnitData right = (UnitData)o2;
      UnitType leftType = left.getUnitType();
      UnitType rightType = right.getUnitType();
      // Two DEFAULT units skip this whole block and compare equal.
      if (leftType != UnitType.DEFAULT || rightType != UnitType.DEFAULT) {
         if (leftType == UnitType.DEFAULT) {
            return -1;
         }

         if (rightType == UnitType.DEFAULT) {
            return 1;
         }

         // Lower side ordinal sorts first, e.g. ordinals 0 against 1 return -1.
         int leftOrdinal = left.getUnitData().ordinal();
         int rightOrdinal = right.getUnitData().ordinal();
         if (leftOrdinal < rightOrdinal) {
            return -1;
         }

         if (leftOrdinal > rightOrdinal) {
            return 1;
         }

         int leftLevel = UnitStats.getMaxLevel(left.getUnitType());
         int rightLevel = UnitStats.getMaxLevel(right.getUnitType());
         // The sides are equal at this point, so the left unit's side alone picks the direction;
         // e.g. levels 60 against 40 return -1 on BACK but 1 on FRONT.
         if (left.getUnitData() == BattleSide.BACK) {
            if (leftLevel > rightLevel) {
               return -1;
            }

            if (leftLevel < rightLevel) {
               return 1;
            }
         } else if (left.getUnitData() == BattleSide.FRONT) {
            if (leftLevel < rightLevel) {
               return -1;
            }

            if (leftLevel > rightLevel) {
               return 1;
            }
         }
      }

      // Also reached when the levels are equal, and for any side other than BACK or FRONT, which
      // gets no level ordering.
      return 0;
   }
}
