package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.game.objects.UnitData;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;

/**
 * Boosted units go last, playable units after non-playable ones, and ties fall back to descending
 * enum ordinal.
 */
final class UnitActiveComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        UnitData leftUnit = (UnitData)left;
        UnitData rightUnit = (UnitData)right;

        // Boosted units sort after the rest
        if (leftUnit.isBoosted() && !rightUnit.isBoosted())
            return 1;
        else if (rightUnit.isBoosted() && !leftUnit.isBoosted())
            return -1;

        // Playable units sort after non-playable ones
        if (!isNonPlayable(leftUnit.getUnitType()) && isNonPlayable(rightUnit.getUnitType())) {
            return 1;
        }

        if (!isNonPlayable(rightUnit.getUnitType()) && isNonPlayable(leftUnit.getUnitType())) {
            return -1;
        }

        // At this point, fall back to enum order (higher is first).
        return rightUnit.getUnitType().ordinal() - leftUnit.getUnitType().ordinal();
    }

    private static boolean isNonPlayable(UnitType unitType) {
        return !UnitStats.isPlayable(unitType);
    }

}
