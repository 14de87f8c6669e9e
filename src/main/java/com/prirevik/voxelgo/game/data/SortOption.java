package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.Comparator;

/**
 * Sort choices for unit lists. Each one ties a UI label to a Comparator over UnitData, which
 * getLabel and getComparator hand out.
 */
public enum SortOption {
   ROLE(UiResources.sortRole, UnitSortOrders.byRole),
   POWER(UiResources.sortPower, UnitSortOrders.byPower),
   STARS(UiResources.sortStars, UnitSortOrders.byStars),
   RARITY(UiResources.sortRarity, UnitSortOrders.byRarity),
   LEVEL(UiResources.sortLevel, UnitSortOrders.byLevel),
   NAME(UiResources.sortName, UnitSortOrders.byName),
   ASPECT(UiResources.sortAspect, UnitSortOrders.bySmValue),
   POSITION(UiResources.sortPosition, UnitSortOrders.byCategory),
   GEAR(UiResources.sortGear, UnitSortOrders.byAckValue),
   HONOR(UiResources.sortHonor, UnitSortOrders.byCurrentSort),
   FAVORITE(UiResources.sortFavorite, UnitSortOrders.bySmTimeout),
   ASCENSION(UiResources.sortAscension, UnitSortOrders.bySmHealth);

   private CharSequence label;
   private Comparator<UnitData> comparator;

   /**
    * Both values come straight from static fields of UiResources and UnitSortOrders when the enum
    * class initializes.
    */
   SortOption(CharSequence label, Comparator<UnitData> comparator) {
      this.label = label;
      this.comparator = comparator;
   }

   public final CharSequence getLabel() {
      return this.label;
   }

   /**
    * Returns the stored comparator itself; sorting with it follows whatever order UnitSortOrders
    * defines.
    */
   public final Comparator<UnitData> getComparator() {
      return this.comparator;
   }
}
