/*
 * Sort options for hero lists, each pairing a UI label with a UnitData comparator, so one constant
 * supplies both the text to show and the ordering to apply. The order of declaration fixes the
 * order that values() returns.
 */
package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.Comparator;

public enum HeroSort {
    ROLE(UiResources.SORT_ROLE, UnitSortOrders.byRole),
    POWER(UiResources.SORT_POWER, UnitSortOrders.byPower),
    STARS(UiResources.SORT_STARS, UnitSortOrders.byStars),
    RARITY(UiResources.SORT_RARITY, UnitSortOrders.byRarity),
    LEVEL(UiResources.SORT_LEVEL, UnitSortOrders.byLevel),
    NAME(UiResources.SORT_NAME, UnitSortOrders.byName),
    ASPECT(UiResources.SORT_ASPECT, UnitSortOrders.bySmValue),
    POSITION(UiResources.SORT_POSITION, UnitSortOrders.byCategory),
    GEAR(UiResources.SORT_GEAR, UnitSortOrders.byAckValue),
    HONOR(UiResources.SORT_HONOR, UnitSortOrders.byCurrentSort);

    /**
     * Set only by the constructor and read only through the getters.
     */
    private CharSequence label;
    private Comparator<UnitData> comparator;

    private HeroSort(CharSequence label, Comparator<UnitData> comparator) {
        this.label = label;
        this.comparator = comparator;
    }

    public CharSequence getLabel() {
        return label;
    }

    /**
     * Hands out the same comparator object the constructor received, so every caller using one
     * constant shares that instance.
     */
    public Comparator<UnitData> getComparator() {
        return comparator;
    }
}
