/*
 * Raw Comparator over UnitData that ranks units by the ordinal of their rarity enum; any other
 * element type fails the cast.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.objects.UnitData;

import java.util.Comparator;

/**
 * The RARITY sort: higher rarity first, then the default order.
 */
final class RarityRankComparator implements Comparator {
    @Override
    public final int compare(Object arg0, Object arg1) {
        UnitData ud1 = (UnitData)arg0;
        UnitData ud2 = (UnitData)arg1;
        // Ordinals 3 and 1 give 1 - 3 = -2, so the rarer unit sorts first; small ordinals cannot
        // overflow the subtraction.
        if (ud1.getRarity().ordinal() != ud2.getRarity().ordinal()) return ud2.getRarity().ordinal() - ud1.getRarity().ordinal();
        return UnitSortOrders.byDefault.compare(ud1, ud2);
    }
}
