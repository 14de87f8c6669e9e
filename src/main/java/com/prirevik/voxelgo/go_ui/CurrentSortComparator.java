/*
 * Sorts units by whatever hero sort the user has currently chosen.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.SortOption;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.util.UserPreference;

import java.util.Comparator;

final class CurrentSortComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        UnitData leftObject = (UnitData)left;
        UnitData rightObject = (UnitData)right;

        // The preference is read again on every call, so a newly chosen option applies to the next
        // comparison without building a new comparator.
        SortOption option = UserPreference.getHeroSort();
        Comparator sorter = UnitSortOrders.comparatorFor(option);

        return sorter.compare(leftObject, rightObject);
    }
}
