/*
 * Orders unit types by the ordinal of the BattleSide that UnitStats.getClassInfo returns for each
 * type.
 */
package com.prirevik.voxelgo.go_ui.screens;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.BattleSide;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;

final class UnitStatsComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      UnitType firstType = (UnitType)first;
      UnitType secondType = (UnitType)second;
      BattleSide firstClass = UnitStats.getClassInfo(firstType);
      BattleSide secondClass = UnitStats.getClassInfo(secondType);
      // Ordinals are small and non-negative, so this subtraction cannot overflow. Ordinals 0 and 2
      // give -2, which puts the first type earlier, and equal classes tie at 0.
      return firstClass.ordinal() - secondClass.ordinal();
   }
}
