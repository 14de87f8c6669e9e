/*
 * Sorts battle units by handing each unit's getUnitInfo value to UnitSortOrders.byCategory, so the
 * ordering rules live entirely in that shared comparator.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

final class BattleUnitOrderComparator implements Comparator {
   public final int compare(Object o1, Object o2) {
      BattleUnit left = (BattleUnit)o1;
      BattleUnit right = (BattleUnit)o2;
      return UnitSortOrders.byCategory.compare(left.getUnitInfo(), right.getUnitInfo());
   }
}
