/*
 * Comparator for sorting units: those without EnergyBlockedBuff come before blocked ones. Within
 * each group, higher ENERGY_REGEN_PER_SEC comes first, and equal regen falls back to comparing
 * computed rank.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.buff.EnergyBlockedBuff;
import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

final class EnergyBlockedSortComparator implements Comparator {

    @Override
    public final int compare(Object arg0, Object arg1) {
        BattleUnit a = (BattleUnit)arg0;
        BattleUnit b = (BattleUnit)arg1;
        
        // Returning 1 places a blocked a after an unblocked b.
        if (a.hasBuffOfType(EnergyBlockedBuff.class) && !b.hasBuffOfType(EnergyBlockedBuff.class)) {
            return 1;
        } else if (!a.hasBuffOfType(EnergyBlockedBuff.class) && b.hasBuffOfType(EnergyBlockedBuff.class)){
            return -1;
        } else { // A and B both are blocked, or both are not. Compare by energy regen
            if (a.getStat(ItemStat.ENERGY_REGEN_PER_SEC) == b.getStat(ItemStat.ENERGY_REGEN_PER_SEC)) {
                // Tie-break by computed rank
                return TargeterUtils.compareFloats(a.getComputedRank(), b.getComputedRank());
            }
            // b and a are passed in swapped order, so regen is compared descending; a unit with
            // regen 5 sorts before one with 3.
            return TargeterUtils.compareFloats(b.getStat(ItemStat.ENERGY_REGEN_PER_SEC), a.getStat(ItemStat.ENERGY_REGEN_PER_SEC));
        }
    }

}
