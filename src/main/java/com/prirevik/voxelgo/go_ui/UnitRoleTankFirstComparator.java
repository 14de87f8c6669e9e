/*
 * Orders units by the HeroRole that UnitStats.getPassive returns for their type, in the order
 * TANK, DAMAGE, CONTROL, SUPPORT, and orders two units with the same role using
 * UnitSortOrders.byNameOnly. Units whose role is none of these four tie with each other and sort
 * after all four roles.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.HeroRole;

import java.util.Comparator;

final class UnitRoleTankFirstComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      UnitData left = (UnitData)o1;
      UnitData right = (UnitData)o2;
      // Each role is tested on the left and then the right before moving on, so the first listed
      // role either unit has decides the pair; e.g. DAMAGE against SUPPORT returns -1 at the
      // DAMAGE step.
      if (UnitStats.getPassive(left.getUnitType()).equals(HeroRole.TANK)) {
         if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.TANK)) {
            // Both units share the role, so the name comparison decides.
            return UnitSortOrders.byNameOnly.compare(left, right);
         }

         return -1;
      } else if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.TANK)) {
         return 1;
      } else if (UnitStats.getPassive(left.getUnitType()).equals(HeroRole.DAMAGE)) {
         if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.DAMAGE)) {
            return UnitSortOrders.byNameOnly.compare(left, right);
         }

         return -1;
      } else if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.DAMAGE)) {
         return 1;
      } else if (UnitStats.getPassive(left.getUnitType()).equals(HeroRole.CONTROL)) {
         if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.CONTROL)) {
            return UnitSortOrders.byNameOnly.compare(left, right);
         }

         return -1;
      } else if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.CONTROL)) {
         return 1;
      } else if (UnitStats.getPassive(left.getUnitType()).equals(HeroRole.SUPPORT)) {
         if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.SUPPORT)) {
            return UnitSortOrders.byNameOnly.compare(left, right);
         }

         return -1;
      } else if (UnitStats.getPassive(right.getUnitType()).equals(HeroRole.SUPPORT)) {
         return 1;
      } else {
         // Neither unit has any of the four listed roles, so they tie without a name comparison.
         return 0;
      }
   }
}
