/*
 * Sorts battle units by current energy, highest first.
 */
package com.prirevik.voxelgo.simulation.skills.generic;

import com.prirevik.voxelgo.game.objects.BattleUnit;
import java.util.Comparator;

final class DescendingEnergyComparator implements Comparator<BattleUnit> {
    private SkillInstance owner;

    DescendingEnergyComparator(SkillInstance owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(BattleUnit o1, BattleUnit o2) {
        float energy1 = o1.getEnergy();
        float energy2 = o2.getEnergy();
        // Passing energy2 first reverses the natural order. Energies of 80 for o1 and 50 for o2
        // give compare(50, 80) < 0, so o1 sorts first.
        return Float.compare(energy2, energy1);
    }
}
