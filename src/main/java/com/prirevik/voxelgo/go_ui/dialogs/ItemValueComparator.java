/*
 * Orders reward drops by vend value, ascending, with both values cast to int before comparing, so
 * fractional parts are ignored. Equal values return 0, and Collections.sort keeps their input
 * order. Elements must be RewardDrop or the casts throw.
 */
package com.prirevik.voxelgo.go_ui.dialogs;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.data.item.ItemStats;
import com.prirevik.voxelgo.network.messages.RewardDrop;

import java.util.Comparator;

final class ItemValueComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        RewardDrop r1 = (RewardDrop) o1;
        RewardDrop r2 = (RewardDrop) o2;

        return (int) ItemStats.getStat(r1.itemType, ItemStat.VEND_VALUE) < (int) ItemStats
                .getStat(r2.itemType, ItemStat.VEND_VALUE) ? -1
                : (int) ItemStats.getStat(r1.itemType, ItemStat.VEND_VALUE) > (int) ItemStats
                .getStat(r2.itemType, ItemStat.VEND_VALUE) ? 1 : 0;
    }
}
