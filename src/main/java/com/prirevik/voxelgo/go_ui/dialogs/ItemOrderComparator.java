/*
 * Orders reward filters by minValue ascending and breaks ties by rank ascending.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.objects.ObjectFilter;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {

    private DifficultyOption row;
    private ChooseDifficultyScreen screen;

    ItemOrderComparator(DifficultyOption row, ChooseDifficultyScreen selectScreen) {
        this.row = row;
        this.screen = selectScreen;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ObjectFilter f1 = (ObjectFilter)o1;
        ObjectFilter f2 = (ObjectFilter)o2;

        // Example: minValue 1 with rank 3 sorts before minValue 2 with rank 0, and of two filters
        // with minValue 1 and ranks 2 and 1, rank 1 comes first.
        int typeCompare = Integer.compare(f1.minValue, f2.minValue);
        if (typeCompare == 0) {
             return Integer.compare(f1.rank, f2.rank);
        }

        return typeCompare;
    }
}
