/*
 * Comparator for unit lists that casts both arguments to BattleUnit and compares
 * ENERGY_REGEN_PER_SEC in a-then-b order. Units with equal regen are compared by computed rank in
 * the same order.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

/** Sorts units by ascending energy regen */
final class EnergyRegenAscComparator implements Comparator {

    @Override
    public final int compare(Object arg0, Object arg1) {
        BattleUnit a = (BattleUnit)arg0;
        BattleUnit b = (BattleUnit)arg1;
        if (a.getStat(ItemStat.ENERGY_REGEN_PER_SEC) == b.getStat(ItemStat.ENERGY_REGEN_PER_SEC)) {
            // Tie-break by computed rank
            return TargeterUtils.compareFloats(a.getComputedRank(), b.getComputedRank());
        } else {
            // For example, regen 2 against 4 places the unit with 2 first.
            return TargeterUtils.compareFloats(a.getStat(ItemStat.ENERGY_REGEN_PER_SEC), b.getStat(ItemStat.ENERGY_REGEN_PER_SEC));
        }
    }
    
}
