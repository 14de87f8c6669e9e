/*
 * Comparator that mirrors the ascending one: ENERGY_REGEN_PER_SEC is compared with the arguments
 * swapped, while the computed-rank tie-break keeps a-then-b order.
 */
package com.prirevik.voxelgo.simulation.targeting;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;

import java.util.Comparator;

/** Sorts units by descending energy regen */
final class EnergyRegenDescComparator implements Comparator {

    @Override
    public final int compare(Object arg0, Object arg1) {
        BattleUnit a = (BattleUnit)arg0;
        BattleUnit b = (BattleUnit)arg1;
        if (a.getStat(ItemStat.ENERGY_REGEN_PER_SEC) == b.getStat(ItemStat.ENERGY_REGEN_PER_SEC)) {
            // Tie-break by computed rank
            return TargeterUtils.compareFloats(a.getComputedRank(), b.getComputedRank());
        } else {
            // The swapped arguments put higher regen first, so a unit with regen 4 sorts before
            // one with 2.
            return TargeterUtils.compareFloats(b.getStat(ItemStat.ENERGY_REGEN_PER_SEC), a.getStat(ItemStat.ENERGY_REGEN_PER_SEC));
        }
    }

}
