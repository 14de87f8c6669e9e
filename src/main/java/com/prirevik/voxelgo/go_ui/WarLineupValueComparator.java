/*
 * Orders war lineups by the power of their stage2 entry, highest first, by subtracting the left
 * power from the right power.
 */
package com.prirevik.voxelgo.go_ui;

import com.prirevik.voxelgo.network.messages.WarLineupInfo;

import java.util.Comparator;

final class WarLineupValueComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {
        WarLineupInfo lInfo = (WarLineupInfo)left;
        WarLineupInfo rInfo = (WarLineupInfo)right;
        return rInfo.stage2.power - lInfo.stage2.power;
    }
}
