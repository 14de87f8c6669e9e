/*
 * Orders unit types by the ordinal of the class info UnitStats gives each type, lowest first.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.game.data.unit.UnitStats;
import com.prirevik.voxelgo.network.messages.UnitType;

import java.util.Comparator;

final class UnitClassComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        UnitType leftClass = (UnitType)left;
        UnitType rightClass = (UnitType)right;
        // Two types of the same class return 0, so the sort keeps their existing relative order.
        return UnitStats.getClassInfo(leftClass).ordinal() - UnitStats.getClassInfo(rightClass).ordinal();
    }
}
