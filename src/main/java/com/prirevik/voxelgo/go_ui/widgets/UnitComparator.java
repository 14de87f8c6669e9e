/*
 * Sorts UnitData so units whose type is in the grid's highlighted set come first, with ties ranked
 * by grade.
 */
package com.prirevik.voxelgo.go_ui.widgets;

import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.go_ui.UnitSortOrders;

import java.util.Comparator;

final class UnitComparator implements Comparator {

    UnitComparator(UnitGridTable grid) {
        this.grid = grid;
    }

    @Override
    public final int compare(Object a, Object b) {
        UnitData myA = (UnitData)a;
        UnitData myB = (UnitData)b;
        // A highlighted A (-1) against a plain B (1) yields -1, placing A first.
        int result = Integer.compare(grid.highlightedUnits.contains(myA.getUnitType()) ? -1 : 1, grid.highlightedUnits.contains(myB.getUnitType()) ? -1 : 1);
        if (result == 0) {
            result = UnitSortOrders.byGrade.compare(myA, myB);
        }
        return result;
    }

    private UnitGridTable grid;
}
