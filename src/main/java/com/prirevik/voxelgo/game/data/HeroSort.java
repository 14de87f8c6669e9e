package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.FriendComparators;
import com.prirevik.voxelgo.go_ui.resources.UiResources;

import java.util.Comparator;

/**
 * Sort options for hero lists, each pairing a display label with the comparator that applies it.
 */
public enum HeroSort {
    /**
     * Declaration order sets ordinals and likely the order options are listed, so reordering can
     * change both.
     */
    ROLE(UiResources.SORT_ROLE, FriendComparators.BY_ROLE),
    POWER(UiResources.SORT_POWER, FriendComparators.BY_POWER),
    STARS(UiResources.SORT_STARS, FriendComparators.BY_STARS),
    RARITY(UiResources.SORT_RARITY, FriendComparators.BY_RARITY),
    LEVEL(UiResources.SORT_LEVEL, FriendComparators.BY_LEVEL),
    NAME(UiResources.SORT_NAME, FriendComparators.BY_NAME),
    ASPECT(UiResources.SORT_ASPECT, FriendComparators.BY_ASPECT),
    POSITION(UiResources.SORT_POSITION, FriendComparators.BY_POSITION),
    GEAR(UiResources.SORT_GEAR, FriendComparators.BY_GEAR),
    HONOR(UiResources.SORT_HONOR, FriendComparators.BY_HONOR);

    private CharSequence label;
    private Comparator<Hero> comparator;

    private HeroSort(CharSequence label, Comparator<Hero> comparator) {
        this.label = label;
        this.comparator = comparator;
    }

    public CharSequence getLabel() {
        return label;
    }

    public Comparator<Hero> getComparator() {
        return comparator;
    }
}
