/*
 * Orders units so that those UnitStats.isFeatured accepts come first, then by descending power;
 * when both or neither are featured, power alone decides.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class FeaturedUnitFirstComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      UnitData left = (UnitData)o1;
      UnitData right = (UnitData)o2;
      boolean leftFeatured = UnitStats.isFeatured(left);
      boolean rightFeatured = UnitStats.isFeatured(right);
      if (!leftFeatured || !rightFeatured) {
         if (leftFeatured) {
            return -1;
         }

         if (rightFeatured) {
            return 1;
         }
      }

      // Operands are swapped so higher power sorts first, e.g. 1200 against 800 returns a negative
      // value.
      return Integer.compare(right.getPower(), left.getPower());
   }
}
