/*
 * Orders units so that boosted ones come first and then by descending power; when both or neither
 * are boosted, power alone decides.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

final class BoostedUnitFirstComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      UnitData left = (UnitData)o1;
      UnitData right = (UnitData)o2;
      boolean leftBoosted = left.isBoosted();
      boolean rightBoosted = right.isBoosted();
      if (!leftBoosted || !rightBoosted) {
         if (leftBoosted) {
            return -1;
         }

         if (rightBoosted) {
            return 1;
         }
      }

      // Operands are swapped so higher power sorts first, e.g. 900 against 700 returns a negative
      // value.
      return Integer.compare(right.getPower(), left.getPower());
   }
}
