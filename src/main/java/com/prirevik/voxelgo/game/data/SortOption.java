package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.resources.UiStrings;

import java.util.Comparator;

/**
 * Sort choices for unit lists, each a UI label paired with a comparator from UnitSortOrders.
 */
public enum SortOption {
   ROLE(UiStrings.sortRole, UnitSortOrders.byRole),
   POWER(UiStrings.sortPower, UnitSortOrders.byPower),
   STARS(UiStrings.sortStars, UnitSortOrders.byStars),
   RARITY(UiStrings.sortRarity, UnitSortOrders.byRarity),
   LEVEL(UiStrings.sortLevel, UnitSortOrders.byLevel),
   NAME(UiStrings.sortName, UnitSortOrders.byName),
   /**
    * The names below do not match their comparators by name, so changing either side changes what
    * users see.
    */
   ASPECT(UiStrings.sortAspect, UnitSortOrders.bySmValue),
   POSITION(UiStrings.sortPosition, UnitSortOrders.byAcuValue),
   GEAR(UiStrings.sortGear, UnitSortOrders.byAckValue),
   HONOR(UiStrings.sortHonor, UnitSortOrders.byCurrentSort),
   FAVORITE(UiStrings.sortFavorite, UnitSortOrders.bySmTimeout),
   ASCENSION(UiStrings.sortAscension, UnitSortOrders.bySmHealth);

   private CharSequence label;
   private Comparator<UnitData> comparator;

   SortOption(CharSequence label, Comparator<UnitData> comparator) {
      this.label = label;
      this.comparator = comparator;
   }

   public final CharSequence getLabel() {
      return this.label;
   }

   public final Comparator<UnitData> getComparator() {
      return this.comparator;
   }
}
