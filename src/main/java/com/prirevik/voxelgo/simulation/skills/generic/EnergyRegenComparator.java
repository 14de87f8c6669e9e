/*
 * Sorts battle units by the ENERGY_REGEN_PER_SEC stat that each unit reports through its own
 * getStat.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.data.item.ItemStat;
import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class EnergyRegenComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    EnergyRegenComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        // Highest energy regeneration first
        float energyRegen1 = o1.getStat(ItemStat.ENERGY_REGEN_PER_SEC);
        float energyRegen2 = o2.getStat(ItemStat.ENERGY_REGEN_PER_SEC);
        // energyRegen2 is passed first to reverse the order. Rates of 3 for o1 and 5 for o2 give
        // compare(5, 3) > 0, so o2 sorts first.
        return Float.compare(energyRegen2, energyRegen1);
    }
}
