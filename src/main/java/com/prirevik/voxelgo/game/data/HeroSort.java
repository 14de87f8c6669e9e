package com.prirevik.voxelgo.game.data;

import com.prirevik.voxelgo.game.objects.Hero;
import com.prirevik.voxelgo.go_ui.FriendComparators;
import com.prirevik.voxelgo.go_ui.resources.Strings;

import java.util.Comparator;

/**
 * Sort options for hero lists, each pairing a display label with the comparator that applies it.
 */
public enum HeroSort {
    /**
     * Declaration order sets ordinals and likely the order options are listed, so reordering can
     * change both.
     */
    ROLE(Strings.SORT_ROLE, FriendComparators.BY_ROLE),
    POWER(Strings.SORT_POWER, FriendComparators.BY_POWER),
    STARS(Strings.SORT_STARS, FriendComparators.BY_STARS),
    RARITY(Strings.SORT_RARITY, FriendComparators.BY_RARITY),
    LEVEL(Strings.SORT_LEVEL, FriendComparators.BY_LEVEL),
    NAME(Strings.SORT_NAME, FriendComparators.BY_NAME),
    ASPECT(Strings.SORT_ASPECT, FriendComparators.BY_ASPECT),
    POSITION(Strings.SORT_POSITION, FriendComparators.BY_POSITION),
    GEAR(Strings.SORT_GEAR, FriendComparators.BY_GEAR),
    HONOR(Strings.SORT_HONOR, FriendComparators.BY_HONOR);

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
